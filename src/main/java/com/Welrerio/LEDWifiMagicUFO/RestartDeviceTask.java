/*
 * A SaveSettingsTask whose only command is AT+Z.
 */
package com.Welrerio.LEDWifiMagicUFO;

class RestartDeviceTask extends SaveSettingsTask {
	RestartDeviceTask(SettingDeviceActivity activity) {
		super(activity, "AT+Z");
	}
}
