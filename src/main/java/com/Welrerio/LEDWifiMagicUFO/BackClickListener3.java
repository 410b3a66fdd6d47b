package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
	final SettingDeviceActivity activity;

	BackClickListener3(SettingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
