/*
 * Opens the WiFi dialog of the settings activity for the network in the tapped row of the list.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;
import android.widget.AdapterView;

import com.Welrerio.LEDWifiMagicUFO.Model.WifiNetwork;

class WifiItemClickListener implements AdapterView.OnItemClickListener {
	final SettingWifiActivity activity;

	WifiItemClickListener(SettingWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast requires that the list's adapter holds WifiNetwork items, such as
		// WifiListAdapter does.
		activity.showWifiDialog((WifiNetwork) parent.getItemAtPosition(position));
	}
}
