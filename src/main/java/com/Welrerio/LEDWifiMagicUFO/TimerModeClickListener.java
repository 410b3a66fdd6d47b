/*
 * Opens the timer edit screen's mode picker when the bound view is tapped.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class TimerModeClickListener implements View.OnClickListener {
	final TimerEditActivity activity;

	TimerModeClickListener(TimerEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TimerEditActivity.showModePicker(activity);
	}
}
