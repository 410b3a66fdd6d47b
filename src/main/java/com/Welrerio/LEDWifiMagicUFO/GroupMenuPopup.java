/*
 * Popup for a custom group: delete acts at once on the group's name and redraws the list, while
 * rename hands over to a dialog on DeviceListActivity.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Context;

import com.Welrerio.LEDWifiMagicUFO.Model.ListItem;
import com.Welrerio.LEDWifiMagicUFO.UserControl.MenuPopup;
import com.Welrerio.LEDWifiMagicUFO.data.DeviceGroup;
import com.Welrerio.LEDWifiMagicUFO.data.DeviceUtil;

/**
 * 1 deletes the group (its devices go back to the default group), 2 renames it.
 */
class GroupMenuPopup extends MenuPopup {
	final DeviceListActivity host;
	final DeviceGroup group;

	GroupMenuPopup(Context context, DeviceListActivity host, DeviceGroup group) {
		super(context);
		this.host = host;
		this.group = group;
	}

	@Override
	protected void onItemSelected(ListItem item) {
		if (item.id == 1) {
			// The delete finds the group by its name, and showGroups then redraws the list so the
			// deleted header disappears.
			DeviceUtil.deleteGroup(host, group.getName());
			host.showGroups();
		}
		else DeviceListActivity.showRenameGroupDialog(host, group);
	}
}
