/*
 * A long press on a timer row asks whether to delete that timer; the adapter's items must be
 * TimerDetailItem objects.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;
import android.widget.AdapterView;

import com.Welrerio.LEDWifiMagicUFO.Model.TimerDetailItem;

class TimerItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final TimerListActivity activity;

	TimerItemLongClickListener(TimerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		TimerListActivity.confirmDeleteTimer(activity, (TimerDetailItem) parent.getItemAtPosition(position));
		// Returning true consumes the long press, so no normal click follows it.
		return true;
	}
}
