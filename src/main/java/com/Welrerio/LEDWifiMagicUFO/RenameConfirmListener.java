/*
 * Confirm button of the rename dialog. It reads the typed name when pressed, not when the dialog
 * is built, and hands it to SettingDeviceActivity.renameDevice.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.DialogInterface;
import android.widget.EditText;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;

class RenameConfirmListener implements DialogInterface.OnClickListener {
	final SettingDeviceActivity activity;
	final EditText nameEdit;
	final DeviceInfo deviceInfo;

	RenameConfirmListener(SettingDeviceActivity activity, EditText nameEdit, DeviceInfo deviceInfo) {
		this.activity = activity;
		this.nameEdit = nameEdit;
		this.deviceInfo = deviceInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// trim strips the outer spaces, so an entry of only spaces arrives as an empty string.
		SettingDeviceActivity.renameDevice(activity, deviceInfo, nameEdit.getText().toString().trim());
	}
}
