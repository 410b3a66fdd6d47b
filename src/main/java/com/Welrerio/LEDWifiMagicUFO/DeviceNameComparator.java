package com.Welrerio.LEDWifiMagicUFO;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;

import java.util.Comparator;

/**
 * Orders devices by name, a device without one by its MAC, ignoring case.
 */
class DeviceNameComparator implements Comparator<DeviceInfo> {
	DeviceNameComparator(SettingActivity activity) {
	}

	@Override
	public int compare(DeviceInfo a, DeviceInfo b) {
		return label(a).compareToIgnoreCase(label(b));
	}

	static String label(DeviceInfo device) {
		String name = device.getName();
		return name == null || name.isEmpty() ? device.getMacAddress() : name;
	}
}
