/*
 * Orders devices by DeviceUtil.label, compared without regard to case; the activity argument is
 * not kept.
 */
package com.Welrerio.LEDWifiMagicUFO;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.data.DeviceUtil;

import java.util.Comparator;

/**
 * By name, a device without one by its MAC, ignoring case.
 */
class DeviceSortComparator implements Comparator<DeviceInfo> {
	DeviceSortComparator(DeviceListActivity activity) {
	}

	@Override
	public int compare(DeviceInfo a, DeviceInfo b) {
		// For example, "bedroom" sorts before "Kitchen" despite the capital K.
		return DeviceUtil.label(a).compareToIgnoreCase(DeviceUtil.label(b));
	}
}
