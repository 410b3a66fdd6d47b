/*
 * Opens the timer edit screen's time picker when the bound view is tapped.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class TimerTimeClickListener implements View.OnClickListener {
	final TimerEditActivity activity;

	TimerTimeClickListener(TimerEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TimerEditActivity.showTimePicker(activity);
	}
}
