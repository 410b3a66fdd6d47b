package com.Welrerio.LEDWifiMagicUFO;

import android.content.Context;

import com.Welrerio.LEDWifiMagicUFO.UserControl.ControlPanel;

class ControlPanelTask extends ControlPanel {
	final SettingDeviceActivity activity;

	ControlPanelTask(Context context, SettingDeviceActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSave(String name, String password) {
		activity.saveSettings(name, false, password);
	}
}
