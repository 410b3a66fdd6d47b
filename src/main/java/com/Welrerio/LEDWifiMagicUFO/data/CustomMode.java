/*
 * Keeps a mode's id, name, speed and transition with its colour entries; entries are found by
 * their own number, not by list position.
 */
package com.Welrerio.LEDWifiMagicUFO.data;

import java.util.ArrayList;

/**
 * A custom mode: name, speed, transition (CustomModeStore.MODE_*) and up to 16 colour entries.
 */
public class CustomMode {
	private final String uniqueId;
	private String name;
	private int speed;
	private int mode;
	/**
	 * Public and mutable, so callers add and remove entries directly.
	 */
	public ArrayList<ColorEntry> colorEntries = new ArrayList<>();

	CustomMode(String uniqueId, String name, int speed, int mode) {
		this.uniqueId = uniqueId;
		this.name = name;
		this.speed = speed;
		this.mode = mode;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	// entries are numbered from 1
	public ColorEntry getColorEntry(int index) {
		// A linear search by stored number, first match winning; null when no entry has that
		// number, for example index 0 or any unused slot.
		for (ColorEntry entry : colorEntries) {
			if (entry.getIndex() == index) {
				return entry;
			}
		}
		return null;
	}
}
