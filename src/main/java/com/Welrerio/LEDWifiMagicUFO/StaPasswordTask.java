/*
 * Asks one device, identified by the address given to execute, for its AT+WSKEY setting off the UI
 * thread, then shows the password or a failure message.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.AsyncTask;
import android.widget.Toast;

import com.Welrerio.LEDWifiMagicUFO.Communication.DeviceStatus;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

class StaPasswordTask extends AsyncTask<String, Void, String> {
	final SettingDeviceActivity activity;

	StaPasswordTask(SettingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return DeviceManager.getInstance().at(params[0], "AT+WSKEY");
	}

	@Override
	protected void onPostExecute(String key) {
		activity.hideLoading();
		// A null answer means the device did not reply; otherwise field 2 of the answer is shown
		// as the password.
		if (key == null)
			Toast.makeText(activity, R.string.set_failed, Toast.LENGTH_SHORT).show();
		else
			activity.staPasswordText.setText(DeviceStatus.field(key, 2));
	}
}
