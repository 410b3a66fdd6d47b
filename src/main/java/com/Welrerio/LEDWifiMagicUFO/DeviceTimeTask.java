package com.Welrerio.LEDWifiMagicUFO;

import android.os.AsyncTask;

import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

import java.util.Calendar;
import java.util.Locale;

class DeviceTimeTask extends AsyncTask<String, Void, Calendar> {
	final SettingDeviceActivity activity;

	DeviceTimeTask(SettingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Calendar doInBackground(String... params) {
		return DeviceManager.getInstance().queryClock(params[0]);
	}

	@Override
	protected void onPostExecute(Calendar clock) {
		activity.deviceTimeText.setText(clock == null ? "-" : String.format(Locale.US, "%tF %<tT", clock));
	}
}
