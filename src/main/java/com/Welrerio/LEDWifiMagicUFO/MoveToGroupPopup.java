/*
 * Menu popup that moves one device into the custom group chosen from its entries, then refreshes
 * the host list.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Context;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.Model.ListItem;
import com.Welrerio.LEDWifiMagicUFO.UserControl.MenuPopup;
import com.Welrerio.LEDWifiMagicUFO.data.DeviceGroup;
import com.Welrerio.LEDWifiMagicUFO.data.DeviceUtil;

/**
 * Each entry's tag is a custom group; the device goes into the chosen one.
 */
class MoveToGroupPopup extends MenuPopup {
	final DeviceListActivity host;
	final DeviceInfo device;

	MoveToGroupPopup(Context context, DeviceListActivity host, DeviceInfo device) {
		super(context);
		this.host = host;
		this.device = device;
	}

	@Override
	protected void onItemSelected(ListItem item) {
		// The tag must be a DeviceGroup, or the cast fails. Only the group's name is stored for
		// the device, and showGroups redraws the list so the device appears in its new group.
		DeviceUtil.setDeviceGroup(host, device, ((DeviceGroup) item.tag).getName());
		host.showGroups();
	}
}
