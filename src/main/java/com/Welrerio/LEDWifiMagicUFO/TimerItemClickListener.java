/*
 * Tapping a timer row opens the editor for that timer; the adapter's items must be TimerDetailItem
 * objects for the cast.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;
import android.widget.AdapterView;

import com.Welrerio.LEDWifiMagicUFO.Model.TimerDetailItem;

class TimerItemClickListener implements AdapterView.OnItemClickListener {
	final TimerListActivity activity;

	TimerItemClickListener(TimerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TimerListActivity.openEditTimer(activity, (TimerDetailItem) parent.getItemAtPosition(position));
	}
}
