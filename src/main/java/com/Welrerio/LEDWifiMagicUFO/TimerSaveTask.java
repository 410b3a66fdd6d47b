/*
 * Writes a timer list to one or more devices off the UI thread and reports the outcome to the
 * timer edit screen. The whole list becomes one command frame, which is sent to each address in
 * turn. On success the screen finishes with result code 1. On any failure it stays open and shows
 * a toast.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.AsyncTask;
import android.widget.Toast;

import com.Welrerio.LEDWifiMagicUFO.Model.TimerDetailItem;
import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

import java.util.ArrayList;

class TimerSaveTask extends AsyncTask<String, Void, Boolean> {
	final TimerEditActivity activity;
	final ArrayList list;
	final String[] addresses;

	TimerSaveTask(TimerEditActivity activity, ArrayList list, String[] addresses) {
		this.activity = activity;
		this.list = list;
		this.addresses = addresses;
	}

	/**
	 * Writes all the timers to every address; false if any device failed.
	 */
	static boolean writeTimers(ArrayList timers, String[] addresses) {
		byte[] frame = CommandBuilder.buildTimersCommand(TimerDetailItem.toSlots(timers));
		boolean ok = true;
		// &= keeps looping after a failure, so every address still gets the frame. A null reply
		// from exchange counts as failure, and an empty addresses array sends nothing and returns
		// true.
		for (String address : addresses) ok &= DeviceManager.getInstance().exchange(address, frame, 0) != null;
		return ok;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		// The execute arguments are not used; the list and addresses come from the constructor.
		return writeTimers(list, addresses);
	}

	@Override
	protected void onPostExecute(Boolean ok) {
		activity.hideLoading();
		if (!ok) {
			Toast.makeText(activity, R.string.timers_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.setResult(1);
		activity.finish();
	}
}
