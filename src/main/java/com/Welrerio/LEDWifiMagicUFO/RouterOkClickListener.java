/*
 * OK button of the router setup screen, which returns to the device list through the same helper
 * OkClickListener uses.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class RouterOkClickListener implements View.OnClickListener {
	final SettingWifiRouterActivity activity;

	RouterOkClickListener(SettingWifiRouterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OkClickListener.backToDeviceList(activity);
	}
}
