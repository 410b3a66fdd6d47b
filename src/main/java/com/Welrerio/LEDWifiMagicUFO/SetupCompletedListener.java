/*
 * Dialog button at the end of router setup, which goes back to the device list so it searches
 * again.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.DialogInterface;

class SetupCompletedListener implements DialogInterface.OnClickListener {
	final SettingWifiRouterActivity activity;

	SetupCompletedListener(SettingWifiRouterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OkClickListener.backToDeviceList(activity);
	}
}
