/*
 * Opens the wire-order selection dialog of the device settings screen on a click.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class WireSortClickListener implements View.OnClickListener {
	final SettingDeviceActivity activity;

	WireSortClickListener(SettingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SettingDeviceActivity.showWireSortDialog(activity);
	}
}
