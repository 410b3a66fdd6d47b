/*
 * Hands the name and password saved in the panel to SettingDeviceActivity.saveSettings, always
 * with false as the middle argument.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Context;

import com.Welrerio.LEDWifiMagicUFO.UserControl.ControlPanel;

class ApControlPanel extends ControlPanel {
	final SettingDeviceActivity activity;

	ApControlPanel(Context context, SettingDeviceActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSave(String name, String password) {
		activity.saveSettings(name, false, password);
	}
}
