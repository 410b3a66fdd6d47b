/*
 * Holds one colour slot of a custom mode; the colour can change while the slot number and owning
 * mode id stay fixed, since together they form the storage key.
 */
package com.Welrerio.LEDWifiMagicUFO.data;

/**
 * One colour of a custom mode, numbered from 1.
 */
public class ColorEntry {
	/**
	 * The only mutable field; the key parts below are final.
	 */
	private int color;
	private final int index;
	private final String modeUniqueId;

	ColorEntry(int color, int index, String modeUniqueId) {
		this.color = color;
		this.index = index;
		this.modeUniqueId = modeUniqueId;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getIndex() {
		return index;
	}

	public String getModeUniqueId() {
		return modeUniqueId;
	}
}
