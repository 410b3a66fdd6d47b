/*
 * Dialog button that closes the device list activity and does nothing else.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.DialogInterface;

class PortErrorListener implements DialogInterface.OnClickListener {
	final DeviceListActivity activity;

	PortErrorListener(DeviceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
