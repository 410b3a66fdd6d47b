/*
 * Runs the inherited timed wait after a WiFi change, then closes the dialog and has the WiFi
 * activity check whether the phone joined the given SSID.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.app.ProgressDialog;

/**
 * The same 18-step wait as the device settings', ending in the WiFi check instead of a reload.
 */
class WifiResetProgressListener extends DeviceResetProgressListener {
	final SettingWifiActivity wifiActivity;
	final String ssid;

	WifiResetProgressListener(SettingWifiActivity activity, ProgressDialog progressDialog, String ssid) {
		// No device activity is passed; onFinish is overridden, so the parent's end-of-wait work
		// is not used here.
		super(null, progressDialog);
		this.wifiActivity = activity;
		this.ssid = ssid;
	}

	@Override
	public void onFinish() {
		// The dialog is closed before the check so its result is not shown behind the progress
		// dialog.
		progressDialog.dismiss();
		SettingWifiActivity.checkWifiConnection(wifiActivity, ssid);
	}
}
