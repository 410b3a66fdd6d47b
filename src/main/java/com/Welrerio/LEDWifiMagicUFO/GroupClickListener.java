/*
 * Looks up the tapped header in the activity's groupAdapter, casts it to DeviceGroup and passes it
 * to DeviceListActivity.openGroup.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;
import android.widget.ExpandableListView;

import com.Welrerio.LEDWifiMagicUFO.data.DeviceGroup;

/**
 * Tapping a group opens its control screen instead of folding it.
 */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final DeviceListActivity activity;

	GroupClickListener(DeviceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int group, long id) {
		DeviceListActivity.openGroup(activity, (DeviceGroup) activity.groupAdapter.getGroup(group));
		// Returning true is what keeps the header's expanded or collapsed state unchanged.
		return true;
	}
}
