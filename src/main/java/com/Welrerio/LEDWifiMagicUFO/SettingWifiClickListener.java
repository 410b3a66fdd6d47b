/*
 * Opens the system WiFi settings from the router setup screen so the user can switch networks. The
 * activity's result callback takes over when the user comes back.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class SettingWifiClickListener implements View.OnClickListener {
	final SettingWifiRouterActivity activity;

	SettingWifiClickListener(SettingWifiRouterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Request 0: onActivityResult checks the SSID on return.
		activity.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
	}
}
