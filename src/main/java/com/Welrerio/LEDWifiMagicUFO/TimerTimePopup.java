/*
 * Applies the hour and minute chosen in the time picker to the timer being edited through setTime,
 * then redraws the edit screen from that item.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Context;

import com.Welrerio.LEDWifiMagicUFO.UserControl.TimePickerPopup;

class TimerTimePopup extends TimePickerPopup {
	final TimerEditActivity activity;

	TimerTimePopup(Context context, TimerEditActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onTimeChosen(int hour, int minute) {
		activity.editItem.setTime(hour, minute);
		TimerEditActivity.refreshView(activity, activity.editItem);
	}
}
