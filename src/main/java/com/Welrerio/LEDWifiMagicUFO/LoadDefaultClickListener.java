/*
 * Asks for confirmation first; SettingDeviceActivity.loadDefaultSettings runs only from the
 * dialog's click callback.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class LoadDefaultClickListener implements View.OnClickListener {
	final SettingDeviceActivity activity;

	LoadDefaultClickListener(SettingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showConfirmDialog(activity.getString(R.string.HelpValue_Reload_Name), activity.getString(R.string.set_reset_ask),
				(dialog, which) -> SettingDeviceActivity.loadDefaultSettings(activity));
	}
}
