/*
 * Opens the timer edit screen's repeat-day picker when the bound view is tapped.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class TimerRepeatClickListener implements View.OnClickListener {
	final TimerEditActivity activity;

	TimerRepeatClickListener(TimerEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TimerEditActivity.showRepeatPicker(activity);
	}
}
