/*
 * Rescan button of the device list; DeviceListActivity.startScan performs the search.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class ScanClickListener implements View.OnClickListener {
	final DeviceListActivity activity;

	ScanClickListener(DeviceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startScan();
	}
}
