/*
 * Yes answer of the delete dialog, which removes the given timer from the list screen's devices
 * through TimerListActivity.deleteTimer.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.DialogInterface;

import com.Welrerio.LEDWifiMagicUFO.Model.TimerDetailItem;

class TimerDeleteConfirmListener implements DialogInterface.OnClickListener {
	final TimerListActivity activity;
	final TimerDetailItem item;

	TimerDeleteConfirmListener(TimerListActivity activity, TimerDetailItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TimerListActivity.deleteTimer(activity, activity.addresses, item);
	}
}
