/*
 * Runs the status query off the main thread, then on the main thread hides the loading view and
 * either opens the device or shows a no-answer toast.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.AsyncTask;
import android.widget.Toast;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.Model.LightState;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

/**
 * Asks the device for its state (which also gives its type), then opens its screen.
 */
class DeviceLoadTask extends AsyncTask<String, Void, LightState> {
	final DeviceListActivity activity;
	final DeviceInfo device;

	DeviceLoadTask(DeviceListActivity activity, DeviceInfo device) {
		this.activity = activity;
		this.device = device;
	}

	@Override
	protected LightState doInBackground(String... addresses) {
		// Only addresses[0] is queried.
		return DeviceManager.getInstance().queryStatus(addresses[0]);
	}

	@Override
	protected void onPostExecute(LightState state) {
		activity.hideLoading();
		// The state only decides success; openDevice receives the DeviceInfo given at
		// construction.
		if (state == null) Toast.makeText(activity, R.string.devicelist_no_answer, Toast.LENGTH_SHORT).show();
		else DeviceListActivity.openDevice(activity, device);
	}
}
