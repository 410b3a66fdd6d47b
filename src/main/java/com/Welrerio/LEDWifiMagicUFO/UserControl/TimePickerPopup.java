/*
 * Wraps a 24-hour TimePicker in a dialog. setTime seeds the picker, and OK passes its hour and
 * minute to onTimeChosen.
 */
package com.Welrerio.LEDWifiMagicUFO.UserControl;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

/**
 * Picks an hour and a minute (24 h) in a dialog.
 */
public abstract class TimePickerPopup {
	final TimePicker picker;

	public TimePickerPopup(Context context) {
		picker = new TimePicker(context);
		picker.setIs24HourView(true);
	}

	public void setTime(int hour, int minute) {
		picker.setCurrentHour(hour);
		picker.setCurrentMinute(minute);
	}

	public void show(View anchor) {
		// The picker is made once in the constructor and read only when OK is pressed. The dialog
		// uses the anchor's context.
		new AlertDialog.Builder(anchor.getContext()).setView(picker)
				.setPositiveButton(android.R.string.ok, (d, w) -> onTimeChosen(picker.getCurrentHour(), picker.getCurrentMinute()))
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	protected abstract void onTimeChosen(int hour, int minute);
}
