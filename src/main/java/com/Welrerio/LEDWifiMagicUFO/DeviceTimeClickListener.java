/*
 * A tap reloads the device clock on the timer list, always for the first of the activity's
 * addresses.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class DeviceTimeClickListener implements View.OnClickListener {
	final TimerListActivity activity;

	DeviceTimeClickListener(TimerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TimerListActivity.loadDeviceTime(activity, activity.addresses[0]);
	}
}
