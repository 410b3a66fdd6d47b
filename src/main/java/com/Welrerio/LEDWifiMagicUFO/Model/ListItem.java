/*
 * Plain holder for one list entry, where toString returns the name so an adapter that draws rows
 * by toString shows it.
 */
package com.Welrerio.LEDWifiMagicUFO.Model;

/**
 * One entry of a menu or list: an id, the text shown and what the entry stands for.
 */
public class ListItem {
	public int id;
	public String name;
	public Object tag;

	public ListItem(int id, String name) {
		// The two-argument form leaves tag null.
		this(id, name, null);
	}

	public ListItem(int id, String name, Object tag) {
		this.id = id;
		this.name = name;
		this.tag = tag;
	}

	@Override
	public String toString() {
		return name;
	}
}
