/*
 * A tap opens HelpListActivity through the settings activity's openActivity helper.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
	final SettingActivity activity;

	HelpClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(HelpListActivity.class);
	}
}
