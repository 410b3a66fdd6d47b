/*
 * Runs DeviceTimeTask's clock read and writes the result into the timer list's tvDeviceTime label.
 */
package com.Welrerio.LEDWifiMagicUFO;

class DeviceTimeLoadTask extends DeviceTimeTask {
	DeviceTimeLoadTask(TimerListActivity activity) {
		super(activity.tvDeviceTime);
	}
}
