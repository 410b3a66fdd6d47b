/*
 * A tap switches every device on through DeviceListActivity.switchAll(true), the counterpart of
 * the all-off listener.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class AllOnClickListener implements View.OnClickListener {
	final DeviceListActivity activity;

	AllOnClickListener(DeviceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DeviceListActivity.switchAll(true);
	}
}
