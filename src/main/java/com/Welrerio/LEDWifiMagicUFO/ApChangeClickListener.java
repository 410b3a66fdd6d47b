/*
 * A tap asks the SettingDeviceActivity it was built with to show its control panel.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class ApChangeClickListener implements View.OnClickListener {
	final SettingDeviceActivity activity;

	ApChangeClickListener(SettingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showControlPanel();
	}
}
