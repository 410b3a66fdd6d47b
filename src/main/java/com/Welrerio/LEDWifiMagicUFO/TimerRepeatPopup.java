/*
 * Applies the days ticked in the repeat picker to the timer being edited, then redraws the edit
 * screen.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Context;

import com.Welrerio.LEDWifiMagicUFO.Model.SelectItem;
import com.Welrerio.LEDWifiMagicUFO.Model.TimerDetailItem;
import com.Welrerio.LEDWifiMagicUFO.UserControl.RepeatPickerPopup;

import java.util.ArrayList;

class TimerRepeatPopup extends RepeatPickerPopup {
	final TimerEditActivity activity;

	TimerRepeatPopup(Context context, TimerEditActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onItemsChosen(ArrayList<SelectItem> items) {
		TimerDetailItem item = activity.editItem;
		boolean[] days = new boolean[7];
		// Reads exactly the first seven items, so the picker must hold at least seven. Their order
		// is the order setRepeatDays receives them in.
		for (int i = 0; i < 7; i++) days[i] = items.get(i).isSelected();
		item.setRepeatDays(days);
		// A timer that becomes one-time needs the date of its next run.
		item.setTime(item.hour, item.minute);
		TimerEditActivity.refreshView(activity, item);
	}
}
