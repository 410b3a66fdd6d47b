package com.Welrerio.LEDWifiMagicUFO;

import android.app.ProgressDialog;

import com.Welrerio.LEDWifiMagicUFO.Communication.CommandSender;

class WifiResetProgressListener implements CommandSender.Listener {
	final SettingWifiActivity activity;
	final ProgressDialog progressDialog;
	final String ssid;

	WifiResetProgressListener(SettingWifiActivity activity, ProgressDialog progressDialog, String ssid) {
		this.activity = activity;
		this.progressDialog = progressDialog;
		this.ssid = ssid;
	}

	@Override
	public void onStep(int step) {
		progressDialog.setProgress(step);
	}

	@Override
	public void onFinish() {
		progressDialog.dismiss();
		SettingWifiActivity.checkWifiConnection(activity, ssid);
	}
}
