/*
 * Dialog button that only dismisses the dialog, leaving the device name unchanged.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.DialogInterface;

class RenameCancelListener implements DialogInterface.OnClickListener {
	RenameCancelListener(SettingDeviceActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
