/*
 * A tap switches every device off through DeviceListActivity.switchAll(false), the counterpart of
 * the all-on listener.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class AllOffClickListener implements View.OnClickListener {
	final DeviceListActivity activity;

	AllOffClickListener(DeviceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DeviceListActivity.switchAll(false);
	}
}
