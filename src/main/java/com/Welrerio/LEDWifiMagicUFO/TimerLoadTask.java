/*
 * Reads a device's timers off the UI thread and shows them on the timer list screen.
 * doInBackground queries the first execute argument, and a null reply becomes a null list.
 * onPostExecute always hides the loading indicator first. It then either shows a failure toast, or
 * fills the list and loads the device's time using the constructor's mac.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.AsyncTask;
import android.widget.Toast;

import com.Welrerio.LEDWifiMagicUFO.Model.TimerDetailItem;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

import java.util.ArrayList;

class TimerLoadTask extends AsyncTask<String, Void, ArrayList<TimerDetailItem>> {
	final TimerListActivity activity;
	final String mac;

	TimerLoadTask(TimerListActivity activity, String mac) {
		this.activity = activity;
		this.mac = mac;
	}

	@Override
	protected ArrayList<TimerDetailItem> doInBackground(String... params) {
		// execute must be given at least one argument; only the first is used.
		byte[] answer = DeviceManager.getInstance().queryTimers(params[0]);
		return answer == null ? null : TimerDetailItem.parseTimers(answer);
	}

	@Override
	protected void onPostExecute(ArrayList<TimerDetailItem> timers) {
		activity.hideLoading();
		if (timers == null) {
			Toast.makeText(activity, R.string.timers_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		TimerListActivity.showTimers(activity, timers);
		TimerListActivity.loadDeviceTime(activity, mac);
	}
}
