/*
 * Parses a 14-byte status frame into public fields; getColor packs the red, green and blue bytes
 * into one Android colour int.
 */
package com.Welrerio.LEDWifiMagicUFO.Model;

import android.graphics.Color;

import java.io.Serializable;

/**
 * A device's state from its status answer: 81 type power mode 21 speed R G B W version wire 00 cs.
 */
public class LightState implements Serializable {
	public int type;
	public boolean powerOn;
	public int mode;
	public int speed;
	public int red;
	public int green;
	public int blue;
	public int warmWhite;
	public int version;
	public int wireSort;

	/**
	 * Null unless the answer is a whole status frame with a right checksum.
	 */
	public static LightState parse(byte[] answer) {
		if (answer == null || answer.length != 14 || (answer[0] & 0xFF) != 0x81) return null;
		int sum = 0;
		// The sum of bytes 0 to 12 is compared with byte 13 only in its low 8 bits, so a sum of
		// 0x1A5 must end in 0xA5; signed bytes and overflow leave those bits unchanged.
		for (int i = 0; i < 13; i++) sum += answer[i];
		if ((byte) sum != answer[13]) return null;
		LightState state = new LightState();
		// & 0xFF turns a signed byte into 0 to 255, so byte -1 becomes 255.
		state.type = answer[1] & 0xFF;
		// Only the exact value 0x23 counts as on; any other byte means off.
		state.powerOn = answer[2] == 0x23;
		state.mode = answer[3] & 0xFF;
		// Speed is read from byte 5, so bytes 4 and 12 are skipped.
		state.speed = answer[5] & 0xFF;
		state.red = answer[6] & 0xFF;
		state.green = answer[7] & 0xFF;
		state.blue = answer[8] & 0xFF;
		state.warmWhite = answer[9] & 0xFF;
		state.version = answer[10] & 0xFF;
		state.wireSort = answer[11] & 0xFF;
		return state;
	}

	public int getColor() {
		return Color.rgb(red, green, blue);
	}

	public int getWarmWhite() {
		return warmWhite;
	}
}
