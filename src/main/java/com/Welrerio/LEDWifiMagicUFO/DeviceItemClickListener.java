/*
 * A tap opens the settings for the device at the tapped position in the activity's devices list,
 * so that list must keep the same order as the rows.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;
import android.widget.AdapterView;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	final SettingActivity activity;

	DeviceItemClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SettingActivity.openDeviceSetting(activity, (DeviceInfo) activity.devices.get(position));
	}
}
