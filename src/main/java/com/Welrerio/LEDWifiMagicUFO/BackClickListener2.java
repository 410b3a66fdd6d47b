package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final SettingActivity activity;

	BackClickListener2(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
