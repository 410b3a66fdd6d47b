/*
 * A tap opens the rename dialog for the activity's ledDeviceInfo, which is read when the tap
 * happens.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class DeviceNameClickListener implements View.OnClickListener {
	final SettingDeviceActivity activity;

	DeviceNameClickListener(SettingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SettingDeviceActivity.showRenameDialog(activity, activity.ledDeviceInfo);
	}
}
