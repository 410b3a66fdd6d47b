/*
 * Queries the status off the main thread, then on the main thread hides the loading view and
 * either shows a not-found toast or sets the header's power state.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.AsyncTask;
import android.widget.Toast;

import com.Welrerio.LEDWifiMagicUFO.Model.LightState;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

/**
 * Loads the first device's state of a control screen and shows its power in the header.
 */
class LoadTabsTask extends AsyncTask<String, Void, LightState> {
	final LEDControlTabFragmentActivityBase activity;

	LoadTabsTask(LEDControlTabFragmentActivityBase activity) {
		this.activity = activity;
	}

	@Override
	protected LightState doInBackground(String... address) {
		// Only address[0] is queried, so a screen with several addresses shows only the first
		// device's power.
		return DeviceManager.getInstance().queryStatus(address[0]);
	}

	@Override
	protected void onPostExecute(LightState state) {
		activity.hideLoading();
		if (state == null) {
			Toast.makeText(activity, R.string.java_can_not_find_ip, Toast.LENGTH_SHORT).show();
		} else {
			activity.getHeadView().setPowerState(state.powerOn);
		}
	}
}
