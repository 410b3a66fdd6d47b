/*
 * A SaveSettingsTask whose command is fixed to AT+RELD.
 */
package com.Welrerio.LEDWifiMagicUFO;

class LoadDefaultTask extends SaveSettingsTask {
	LoadDefaultTask(SettingDeviceActivity activity) {
		super(activity, "AT+RELD");
	}
}
