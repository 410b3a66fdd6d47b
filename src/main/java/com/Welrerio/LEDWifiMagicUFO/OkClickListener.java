/*
 * Button on the WiFi-done screen that closes it and returns to the device list. The static helper
 * is shared with the router setup screens.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OkClickListener implements View.OnClickListener {
	final SettingWifiOKActivity activity;

	OkClickListener(SettingWifiOKActivity activity) {
		this.activity = activity;
	}

	// Back to the device list; an intent without an action makes it search again.
	static void backToDeviceList(Activity activity) {
		// CLEAR_TOP removes the screens above an existing device list, and finish removes this one
		// too.
		activity.startActivity(new Intent(activity, DeviceListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		activity.finish();
	}

	@Override
	public void onClick(View v) {
		backToDeviceList(activity);
	}
}
