/*
 * Restart button: asks for confirmation and passes along the device name currently shown on the
 * screen.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class RestartClickListener implements View.OnClickListener {
	final SettingDeviceActivity activity;

	RestartClickListener(SettingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SettingDeviceActivity.confirmRestart(activity, activity.deviceNameText.getText().toString());
	}
}
