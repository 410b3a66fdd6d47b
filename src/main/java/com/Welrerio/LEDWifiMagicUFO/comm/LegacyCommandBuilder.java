/*
 * Builds fixed frames with a head and a tail byte and no checksum; the custom-mode frame reuses
 * CommandBuilder's 16-slot body layout.
 */
package com.Welrerio.LEDWifiMagicUFO.comm;

/**
 * Control frames for firmware below version 3: fixed head and tail bytes, no checksum.
 */
public class LegacyCommandBuilder {
	static byte[] bytes(int... values) {
		byte[] data = new byte[values.length];
		for (int i = 0; i < values.length; i++) data[i] = (byte) values[i];
		return data;
	}

	public static byte[] buildPowerCommand(boolean on) {
		return bytes(0xCC, on ? 0x23 : 0x24, 0x33);
	}

	public static byte[] buildColorCommand(int red, int green, int blue, int warm) {
		return bytes(0x56, red, green, blue, warm, 0xAA);
	}

	public static byte[] buildModeCommand(int mode, int speed) {
		return bytes(0xBB, mode, speed, 0x44);
	}

	public static byte[] buildCustomModeCommand(int[] colors, int[] transitions, int speed, int transition) {
		// Same body as CommandBuilder's, with head 0x99 and tail 0xFF 0x66, 69 bytes and no
		// checksum.
		return CommandBuilder.customMode(0x99, colors, transitions, speed, transition, 0xFF, 0x66);
	}

	public static byte[] buildMusicColorCommand(int red, int green, int blue, int warm) {
		// A music colour uses the plain colour frame.
		return buildColorCommand(red, green, blue, warm);
	}
}
