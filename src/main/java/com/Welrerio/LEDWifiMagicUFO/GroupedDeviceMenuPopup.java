/*
 * Popup for a device inside a group; item ids lead either to removing it from the group right away
 * or to DeviceListActivity's move and rename flows.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Context;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.Model.ListItem;
import com.Welrerio.LEDWifiMagicUFO.UserControl.MenuPopup;
import com.Welrerio.LEDWifiMagicUFO.data.DeviceUtil;

/**
 * A grouped device: 1 removes it from its group, 2 moves it, 3 renames it.
 */
class GroupedDeviceMenuPopup extends MenuPopup {
	final DeviceListActivity host;
	final DeviceInfo device;

	GroupedDeviceMenuPopup(Context context, DeviceListActivity host, DeviceInfo device) {
		super(context);
		this.host = host;
		this.device = device;
	}

	@Override
	protected void onItemSelected(ListItem item) {
		if (item.id == 1) {
			// An empty group name puts the device back in the default group, and the list is
			// redrawn so the device shows there.
			DeviceUtil.setDeviceGroup(host, device, "");
			host.showGroups();
		}
		else if (item.id == 2) DeviceListActivity.showMoveToGroupMenu(host, device);
		else DeviceListActivity.showRenameDeviceDialog(host, device);
	}
}
