/*
 * Adds nothing to SelectItem; the value passed in becomes the id a picker reports.
 */
package com.Welrerio.LEDWifiMagicUFO.Model;

/**
 * A wire order (DeviceInfo.WIRE_SORT_*, the id) and its name.
 */
public class WireSortItem extends SelectItem {
	public WireSortItem(int value, String name) {
		super(value, name);
	}
}
