/*
 * After a deletion, writes the remaining timers back to the devices off the UI thread. It then
 * hides the loading view, reports a failure if there was one, and reloads the list from the first
 * address.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

class TimerDeleteTask extends AsyncTask<String, Void, Boolean> {
	final TimerListActivity activity;
	final ArrayList list;
	final String[] addresses;

	TimerDeleteTask(TimerListActivity activity, ArrayList list, String[] addresses) {
		this.activity = activity;
		this.list = list;
		this.addresses = addresses;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		// The remaining timers are written to every address through TimerSaveTask.writeTimers.
		return TimerSaveTask.writeTimers(list, addresses);
	}

	@Override
	protected void onPostExecute(Boolean ok) {
		activity.hideLoading();
		if (!ok) Toast.makeText(activity, R.string.timers_failed, Toast.LENGTH_SHORT).show();
		// Shows what the first device holds now, whether or not every write went through.
		activity.loadTimers(addresses[0]);
	}
}
