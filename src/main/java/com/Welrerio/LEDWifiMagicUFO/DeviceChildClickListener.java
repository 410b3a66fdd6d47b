/*
 * A tap on a device row connects to that device through DeviceListActivity.connectDevice;
 * returning true marks the click as handled, so the list takes no default action.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;
import android.widget.ExpandableListView;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;

class DeviceChildClickListener implements ExpandableListView.OnChildClickListener {
	final DeviceListActivity activity;

	DeviceChildClickListener(DeviceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
		DeviceListActivity.connectDevice(activity, (DeviceInfo) activity.groupAdapter.getChild(group, child));
		return true;
	}
}
