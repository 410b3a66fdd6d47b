package com.Welrerio.LEDWifiMagicUFO;

import android.os.AsyncTask;

import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

import java.util.Calendar;
import java.util.Locale;

class DeviceTimeLoadTask extends AsyncTask<String, Void, Calendar> {
	final TimerListActivity activity;

	DeviceTimeLoadTask(TimerListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Calendar doInBackground(String... params) {
		return DeviceManager.getInstance().queryClock(params[0]);
	}

	@Override
	protected void onPostExecute(Calendar clock) {
		activity.tvDeviceTime.setText(clock == null ? activity.getString(R.string.timers_failed)
				: activity.getString(R.string.timers_device_time, String.format(Locale.US, "%1$tF %1$tR", clock)));
	}
}
