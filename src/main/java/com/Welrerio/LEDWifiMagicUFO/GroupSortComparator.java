/*
 * Orders group headers in two levels, custom status first and name second.
 */
package com.Welrerio.LEDWifiMagicUFO;

import com.Welrerio.LEDWifiMagicUFO.data.DeviceGroup;

import java.util.Comparator;

/**
 * The default group first, then the custom groups by name, ignoring case.
 */
class GroupSortComparator implements Comparator<DeviceGroup> {
	GroupSortComparator(DeviceListActivity activity) {
	}

	@Override
	public int compare(DeviceGroup a, DeviceGroup b) {
		// When exactly one of the two is custom it sorts after the other, so comparing (custom,
		// default) returns 1.
		if (a.isCustomGroup() != b.isCustomGroup()) return a.isCustomGroup() ? 1 : -1;
		return a.getName().compareToIgnoreCase(b.getName());
	}
}
