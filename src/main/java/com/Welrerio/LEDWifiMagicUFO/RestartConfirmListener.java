/*
 * Yes answer of the restart dialog, which hands over to SettingDeviceActivity.restartDevice.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.DialogInterface;

class RestartConfirmListener implements DialogInterface.OnClickListener {
	final SettingDeviceActivity activity;

	RestartConfirmListener(SettingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SettingDeviceActivity.restartDevice(activity);
	}
}
