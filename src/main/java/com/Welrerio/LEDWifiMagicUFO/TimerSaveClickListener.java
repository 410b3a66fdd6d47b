/*
 * Starts saving the edited timers to the edit screen's addresses when the bound view is tapped.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class TimerSaveClickListener implements View.OnClickListener {
	final TimerEditActivity activity;

	TimerSaveClickListener(TimerEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TimerEditActivity.saveTimers(activity, activity.addresses);
	}
}
