/*
 * Back button of the settings screen, which closes it so the previous screen shows again.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingBackClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
