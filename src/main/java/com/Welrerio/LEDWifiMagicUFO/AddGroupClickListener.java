/*
 * A tap on its view opens DeviceListActivity's add-group dialog for the activity it was built
 * with.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class AddGroupClickListener implements View.OnClickListener {
	final DeviceListActivity activity;

	AddGroupClickListener(DeviceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DeviceListActivity.showAddGroupDialog(activity);
	}
}
