/*
 * Receives the text of the device rename input, saves it as the device's name and then redraws the
 * grouped list.
 */
package com.Welrerio.LEDWifiMagicUFO;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.data.DeviceUtil;

import smb.android.controls.SMBActivityBase;

class RenameDeviceListener implements SMBActivityBase.InputListener {
	final DeviceListActivity activity;
	final DeviceInfo device;

	RenameDeviceListener(DeviceListActivity activity, DeviceInfo device) {
		this.activity = activity;
		this.device = device;
	}

	@Override
	public void onInput(String text) {
		// Blank or all-space input is ignored; otherwise the name is saved without its outer
		// spaces.
		if (text.trim().isEmpty()) return;
		DeviceUtil.saveDeviceName(device, text.trim(), activity);
		activity.showGroups();
	}
}
