/*
 * Add button of the timer list, which opens the editor for a new timer.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class TimerAddClickListener implements View.OnClickListener {
	final TimerListActivity activity;

	TimerAddClickListener(TimerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TimerListActivity.openAddTimer(activity);
	}
}
