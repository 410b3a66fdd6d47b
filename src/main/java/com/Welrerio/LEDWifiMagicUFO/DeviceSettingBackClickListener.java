/*
 * Closes the device settings screen when the back control is tapped.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class DeviceSettingBackClickListener implements View.OnClickListener {
	final SettingDeviceActivity activity;

	DeviceSettingBackClickListener(SettingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
