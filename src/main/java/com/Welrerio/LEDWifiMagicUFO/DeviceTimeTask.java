/*
 * Reads the clock off the main thread, then on the main thread writes the text into the TextView
 * chosen at construction.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.AsyncTask;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reads a device's clock into a label ("-" when the device does not answer).
 */
class DeviceTimeTask extends AsyncTask<String, Void, Calendar> {
	final TextView timeText;

	DeviceTimeTask(SettingDeviceActivity activity) {
		this(activity.deviceTimeText);
	}

	DeviceTimeTask(TextView timeText) {
		this.timeText = timeText;
	}

	@Override
	protected Calendar doInBackground(String... params) {
		return DeviceManager.getInstance().queryClock(params[0]);
	}

	@Override
	protected void onPostExecute(Calendar clock) {
		// "%tF %<tT" formats the same Calendar as yyyy-MM-dd HH:mm:ss, and Locale.US keeps the
		// digits ASCII whatever the phone's language.
		timeText.setText(clock == null ? "-" : String.format(Locale.US, "%tF %<tT", clock));
	}
}
