/*
 * Dialog button that leaves the app for the system WiFi settings page, so the user can join a
 * network before StartActivity checks again.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the phone's WiFi settings; StartActivity checks again when they return (request 0).
 */
class OpenWifiListener implements DialogInterface.OnClickListener {
	final StartActivity activity;

	OpenWifiListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
	}
}
