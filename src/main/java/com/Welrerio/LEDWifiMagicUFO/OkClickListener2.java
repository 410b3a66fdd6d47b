package com.Welrerio.LEDWifiMagicUFO;

import android.content.DialogInterface;

class OkClickListener2 implements DialogInterface.OnClickListener {
	final SettingWifiRouterActivity activity;

	OkClickListener2(SettingWifiRouterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OkClickListener.backToDeviceList(activity);
	}
}
