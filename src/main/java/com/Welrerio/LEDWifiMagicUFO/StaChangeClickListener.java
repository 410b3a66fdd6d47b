/*
 * Button that starts choosing a router network for the device through
 * SettingDeviceActivity.startWifiSettingForDevice.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class StaChangeClickListener implements View.OnClickListener {
	final SettingDeviceActivity activity;

	StaChangeClickListener(SettingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SettingDeviceActivity.startWifiSettingForDevice(activity);
	}
}
