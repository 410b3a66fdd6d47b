/*
 * Maps a flat long-press position on the expandable device list to a group or a child, then opens
 * the matching popup through DeviceListActivity.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.data.DeviceGroup;

/**
 * Long-press: a device row gets the device menu, a custom group row the group menu; the default
 * group has none.
 */
class DeviceLongClickListener implements AdapterView.OnItemLongClickListener {
	final DeviceListActivity activity;

	DeviceLongClickListener(DeviceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The flat position counts every visible row, group headers included, so with group 0
		// expanded over two devices, position 2 packs as child 1 of group 0.
		long packed = activity.deviceList.getExpandableListPosition(position);
		int type = ExpandableListView.getPackedPositionType(packed);
		int group = ExpandableListView.getPackedPositionGroup(packed);
		if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			// The child is cast to DeviceInfo, so the adapter's children must be DeviceInfo
			// objects.
			DeviceInfo device = (DeviceInfo) activity.groupAdapter.getChild(group, ExpandableListView.getPackedPositionChild(packed));
			DeviceListActivity.showDeviceMenu(activity, device);
		}
		else if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			// Group rows are cast to DeviceGroup, so the adapter's groups must be of that type.
			DeviceGroup row = (DeviceGroup) activity.groupAdapter.getGroup(group);
			if (row.isCustomGroup()) DeviceListActivity.showGroupMenu(activity, row);
		}
		// Consumed even on the default group, so the press does not turn into a tap.
		return type != ExpandableListView.PACKED_POSITION_TYPE_NULL;
	}
}
