package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class BackClickListener4 implements View.OnClickListener {
	final SettingWifiActivity activity;

	BackClickListener4(SettingWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
