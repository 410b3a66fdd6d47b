/*
 * Loads the settings screen's data off the main thread (a status query, then the six AT reads),
 * then on the main thread stores the status, shows it and starts the clock read.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.AsyncTask;
import android.widget.Toast;

import com.Welrerio.LEDWifiMagicUFO.Communication.DeviceStatus;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

class FetchDeviceTask extends AsyncTask<String, Void, DeviceStatus> {
	final SettingDeviceActivity activity;

	FetchDeviceTask(SettingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected DeviceStatus doInBackground(String... params) {
		// The light status brings the device type and wire order that the screen shows.
		DeviceManager.getInstance().queryStatus(params[0]);
		// A null here means at least one AT answer was missing; the status query's return value is
		// not checked.
		return DeviceStatus.fetch(params[0]);
	}

	@Override
	protected void onPostExecute(DeviceStatus status) {
		activity.hideLoading();
		if (status == null) {
			Toast.makeText(activity, R.string.set_failed, Toast.LENGTH_SHORT).show();
			// On failure the early return leaves deviceStatus and the clock label as they were.
			return;
		}
		activity.deviceStatus = status;
		SettingDeviceActivity.showStatus(activity, status);
		SettingDeviceActivity.loadDeviceTime(activity, activity.ipAddress);
	}
}
