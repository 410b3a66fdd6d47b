/*
 * Gives SettingActivity callers DeviceSortComparator's case-insensitive label order.
 */
package com.Welrerio.LEDWifiMagicUFO;

class DeviceNameComparator extends DeviceSortComparator {
	DeviceNameComparator(SettingActivity activity) {
		super(null);
	}
}
