package com.Welrerio.LEDWifiMagicUFO.Model;

/**
 * One entry of a menu or list: an id, the text shown and what the entry stands for.
 */
public class ColorOrder {
	public int id;
	public String name;
	public Object tag;

	public ColorOrder(int id, String name) {
		this(id, name, null);
	}

	public ColorOrder(int id, String name, Object tag) {
		this.id = id;
		this.name = name;
		this.tag = tag;
	}

	@Override
	public String toString() {
		return name;
	}
}
