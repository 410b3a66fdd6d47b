/*
 * Settings button on the device list, which opens the settings screen through
 * DeviceListActivity.openSettings.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class SettingClickListener implements View.OnClickListener {
	final DeviceListActivity activity;

	SettingClickListener(DeviceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DeviceListActivity.openSettings(activity);
	}
}
