/*
 * Finishes a rescan started from the device list. The replies are stored under the current SSID, a
 * new DeviceManager is built from the parsed devices, and the activity observes it. The scan views
 * are then swapped back for the list, and updates begin last.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceParser;
import com.Welrerio.LEDWifiMagicUFO.Util.WifiScanner;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;
import com.Welrerio.LEDWifiMagicUFO.comm.PortScanner;
import com.common.wifi.WifiHelper;

import java.util.ArrayList;

/**
 * Ends the list's scan: keeps the replies for the SSID, makes the new manager and shows its
 * devices in place of the scanning indicator.
 */
class ScanCallback implements PortScanner.ScanListener {
	final DeviceListActivity activity;
	final WifiHelper wifiHelper;

	ScanCallback(DeviceListActivity activity, PortScanner portScanner, WifiHelper wifiHelper) {
		this.activity = activity;
		this.wifiHelper = wifiHelper;
	}

	@Override
	public void onScanFinished(ArrayList<String> replies) {
		new WifiScanner(activity).save(wifiHelper.getSsid(), replies);
		DeviceManager dm = DeviceManager.init(DeviceParser.toDeviceMap(replies).values(), activity);
		// The activity must be registered as an observer before startUpdate, so it receives the
		// first changes.
		dm.addObserver(activity);
		// Visible first: setAdapter in showGroups then swaps the list and its empty view.
		activity.deviceList.setVisibility(View.VISIBLE);
		activity.scanButton.setVisibility(View.VISIBLE);
		activity.scanProgress.setVisibility(View.INVISIBLE);
		activity.scanInfoView.setVisibility(View.INVISIBLE);
		activity.showGroups();
		// Started only after showGroups has drawn the list from the new manager.
		dm.startUpdate();
	}
}
