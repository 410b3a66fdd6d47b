/*
 * Holder for one picker choice whose selected flag starts false and is changed only through its
 * setter; toString returns the name for display.
 */
package com.Welrerio.LEDWifiMagicUFO.Model;

/**
 * A choice in a picker: an id (a day, a mode code), its name and whether it is chosen.
 */
public class SelectItem {
	public int id;
	public String name;
	/**
	 * Package-private, so outside the package it is reached only through isSelected and
	 * setSelected.
	 */
	boolean selected;

	public SelectItem(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		return name;
	}
}
