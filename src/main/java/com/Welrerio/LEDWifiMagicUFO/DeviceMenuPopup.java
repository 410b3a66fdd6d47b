/*
 * Popup for an ungrouped device; the chosen item's id picks either the move-to-group menu or the
 * rename dialog, both on DeviceListActivity.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Context;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.Model.ListItem;
import com.Welrerio.LEDWifiMagicUFO.UserControl.MenuPopup;

/**
 * An ungrouped device: 1 adds it to a group, 2 renames it.
 */
class DeviceMenuPopup extends MenuPopup {
	final DeviceListActivity host;
	final DeviceInfo device;

	DeviceMenuPopup(Context context, DeviceListActivity host, DeviceInfo device) {
		super(context);
		this.host = host;
		this.device = device;
	}

	@Override
	protected void onItemSelected(ListItem item) {
		// Any id other than 1, not just 2, leads to renaming.
		if (item.id == 1) DeviceListActivity.showMoveToGroupMenu(host, device);
		else DeviceListActivity.showRenameDeviceDialog(host, device);
	}
}
