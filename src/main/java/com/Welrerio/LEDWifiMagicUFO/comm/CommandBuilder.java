/*
 * Builds byte frames: frame copies the values and leaves a last byte for withChecksum, which
 * writes the low byte of the sum there. customMode lays out the shared 16-colour body for both
 * this class and LegacyCommandBuilder, and the timer writer fills a fixed 88-byte layout.
 */
package com.Welrerio.LEDWifiMagicUFO.comm;

import android.graphics.Color;

import java.util.List;

/**
 * Control frames for firmware version 3 and later; each ends in a checksum. The query and timer
 * frames serve every version.
 */
public class CommandBuilder {
	/**
	 * The bytes given, then their sum & 0xFF.
	 */
	static byte[] frame(int... values) {
		// One extra byte is left at the end for the checksum.
		byte[] data = new byte[values.length + 1];
		// The cast keeps only the low 8 bits of each value.
		for (int i = 0; i < values.length; i++) data[i] = (byte) values[i];
		return withChecksum(data);
	}

	static byte[] withChecksum(byte[] data) {
		int sum = 0;
		// The bytes are signed, but the low 8 bits of the sum are the same as for the unsigned
		// values; for power on, 0x71 + 0x23 + 0x0F = 0xA3.
		for (int i = 0; i < data.length - 1; i++) sum += data[i];
		data[data.length - 1] = (byte) sum;
		return data;
	}

	/**
	 * head, then R G B t for each of the 16 slots, then speed and transition.
	 */
	static byte[] customMode(int head, int[] colors, int[] transitions, int speed, int transition, int... tail) {
		// 67 bytes are head plus 16 slots of four plus speed and transition; colors and
		// transitions need at least 16 entries.
		byte[] data = new byte[67 + tail.length];
		data[0] = (byte) head;
		for (int i = 0; i < 16; i++) {
			data[1 + i * 4] = (byte) Color.red(colors[i]);
			data[2 + i * 4] = (byte) Color.green(colors[i]);
			data[3 + i * 4] = (byte) Color.blue(colors[i]);
			data[4 + i * 4] = (byte) transitions[i];
		}
		data[65] = (byte) speed;
		data[66] = (byte) transition;
		for (int i = 0; i < tail.length; i++) data[67 + i] = (byte) tail[i];
		return data;
	}

	public static byte[] buildPowerCommand(boolean on) {
		return frame(0x71, on ? 0x23 : 0x24, 0x0F);
	}

	public static byte[] buildColorCommand(int red, int green, int blue, int warm) {
		return frame(0x31, red, green, blue, warm, 0x00, 0x0F);
	}

	public static byte[] buildModeCommand(int mode, byte speed) {
		return frame(0x61, mode, speed, 0x0F);
	}

	public static byte[] buildCustomModeCommand(int[] colors, int[] transitions, int speed, int transition) {
		// The trailing 0 reserves the checksum byte, giving 70 bytes with the sum in the last one.
		return withChecksum(customMode(0x51, colors, transitions, speed, transition, 0xFF, 0x0F, 0));
	}

	public static byte[] buildMusicColorCommand(int red, int green, int blue, int warm) {
		return frame(0x41, red, green, blue, warm, 0x0F);
	}

	public static byte[] buildWireSortCommand(int wireSort) {
		return frame(0x62, wireSort, 0x0F);
	}

	public static byte[] buildStatusQuery() {
		// Written out in full; the last byte is the low byte of 0x81 + 0x8A + 0x8B, which is
		// 0x196.
		return new byte[]{(byte) 0x81, (byte) 0x8A, (byte) 0x8B, (byte) 0x96};
	}

	public static byte[] buildClockQuery() {
		return frame(0x11, 0x1A, 0x1B, 0x0F);
	}

	public static byte[] buildTimersQuery() {
		return frame(0x22, 0x2A, 0x2B, 0x0F);
	}

	/**
	 * Writes all six timer slots (14 bytes each); slots beyond the list are sent free (0F).
	 */
	public static byte[] buildTimersCommand(List<byte[]> slots) {
		byte[] data = new byte[88];
		data[0] = 0x21;
		for (int i = 0; i < 6; i++) {
			// Each given slot must hold at least 14 bytes; slot 5 fills bytes 71 to 84.
			if (i < slots.size()) System.arraycopy(slots.get(i), 0, data, 1 + i * 14, 14);
			else data[1 + i * 14] = 0x0F;
		}
		// Byte 85 stays 0, and byte 87 takes the checksum.
		data[86] = (byte) 0xF0;
		return withChecksum(data);
	}
}
