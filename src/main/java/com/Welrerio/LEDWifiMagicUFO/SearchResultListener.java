/*
 * Ends the start screen's first search. It stores the replies under the SSID, creates the
 * DeviceManager from the parsed devices and moves on to the device list.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Intent;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceParser;
import com.Welrerio.LEDWifiMagicUFO.Util.WifiScanner;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;
import com.Welrerio.LEDWifiMagicUFO.comm.PortScanner;

import java.util.ArrayList;

/**
 * Keeps the search's replies for the SSID and opens the device list (empty when none replied).
 */
class SearchResultListener implements PortScanner.ScanListener {
	final StartActivity activity;
	final String ssid;

	SearchResultListener(StartActivity activity, String ssid) {
		this.activity = activity;
		this.ssid = ssid;
	}

	@Override
	public void onScanFinished(ArrayList<String> replies) {
		new WifiScanner(activity).save(ssid, replies);
		DeviceManager.init(DeviceParser.toDeviceMap(replies).values(), activity);
		Intent intent = new Intent(activity, DeviceListActivity.class);
		// This action marks the list as opened from here; OkClickListener's intent has no action,
		// which makes the list search again.
		intent.setAction("FromStartActivity");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		// Finished so that going back from the list does not return to the start screen.
		activity.finish();
	}
}
