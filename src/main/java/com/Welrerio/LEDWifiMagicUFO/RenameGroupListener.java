/*
 * Renames a custom group to the input text, finding it by its current name, then redraws the list.
 */
package com.Welrerio.LEDWifiMagicUFO;

import com.Welrerio.LEDWifiMagicUFO.data.DeviceGroup;
import com.Welrerio.LEDWifiMagicUFO.data.DeviceUtil;

import smb.android.controls.SMBActivityBase;

class RenameGroupListener implements SMBActivityBase.InputListener {
	final DeviceListActivity activity;
	final DeviceGroup group;

	RenameGroupListener(DeviceListActivity activity, DeviceGroup group) {
		this.activity = activity;
		this.group = group;
	}

	@Override
	public void onInput(String text) {
		// Blank or all-space input leaves the group unchanged; otherwise the new name is used
		// without its outer spaces.
		if (text.trim().isEmpty()) return;
		DeviceUtil.renameGroup(activity, group.getName(), text.trim());
		activity.showGroups();
	}
}
