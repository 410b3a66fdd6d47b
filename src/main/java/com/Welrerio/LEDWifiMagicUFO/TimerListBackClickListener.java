/*
 * Closes the timer list screen when its back control is tapped, by finishing the activity it was
 * built with.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class TimerListBackClickListener implements View.OnClickListener {
	final TimerListActivity activity;

	TimerListBackClickListener(TimerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
