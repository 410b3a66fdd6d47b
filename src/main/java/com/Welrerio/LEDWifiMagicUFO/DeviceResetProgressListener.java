/*
 * Shows the restart countdown in a progress dialog: each step sets the bar to the step number, and
 * the final tick closes the dialog and reloads the device.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.app.ProgressDialog;

import com.Welrerio.LEDWifiMagicUFO.Communication.CommandSender;

class DeviceResetProgressListener implements CommandSender.Listener {
	final SettingDeviceActivity activity;
	final ProgressDialog progressDialog;

	DeviceResetProgressListener(SettingDeviceActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onStep(int step) {
		progressDialog.setProgress(step);
	}

	@Override
	public void onFinish() {
		progressDialog.dismiss();
		activity.reloadDevice();
	}
}
