/*
 * Button that asks the device for its stored router password through
 * SettingDeviceActivity.loadStaPassword.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class StaPasswordClickListener implements View.OnClickListener {
	final SettingDeviceActivity activity;

	StaPasswordClickListener(SettingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SettingDeviceActivity.loadStaPassword(activity);
	}
}
