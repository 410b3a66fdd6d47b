/*
 * Cancel button of the timer editor; it closes the screen without writing anything to the device.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class TimerCancelClickListener implements View.OnClickListener {
	final TimerEditActivity activity;

	TimerCancelClickListener(TimerEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
