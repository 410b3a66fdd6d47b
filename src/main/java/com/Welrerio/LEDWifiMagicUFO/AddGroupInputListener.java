/*
 * Takes the text typed into the add-group dialog, stores it as a new group and redraws the group
 * list.
 */
package com.Welrerio.LEDWifiMagicUFO;

import com.Welrerio.LEDWifiMagicUFO.data.DeviceUtil;

import smb.android.controls.SMBActivityBase;

class AddGroupInputListener implements SMBActivityBase.InputListener {
	final DeviceListActivity activity;

	AddGroupInputListener(DeviceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInput(String text) {
		// Whitespace-only input adds nothing, and names are stored trimmed, so "  Hall " is saved
		// as "Hall".
		if (text.trim().isEmpty()) return;
		DeviceUtil.addGroup(activity, text.trim());
		activity.showGroups();
	}
}
