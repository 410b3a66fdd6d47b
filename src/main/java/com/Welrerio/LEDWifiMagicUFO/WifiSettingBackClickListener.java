/*
 * Closes the WiFi settings screen when its back control is clicked.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class WifiSettingBackClickListener implements View.OnClickListener {
	final SettingWifiActivity activity;

	WifiSettingBackClickListener(SettingWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
