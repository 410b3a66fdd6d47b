/*
 * Builds the mode choices for a timer and applies the chosen one to the edit screen's editItem.
 * The list starts with the static colour entry, then each function code up to 0x38 that
 * TimerListAdapter.findMode knows for this device type, labelled with that mode's name. Choosing
 * static colour opens the colour picker and leaves the item alone. Any other choice sets the mode
 * byte, resets the red byte and redraws.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Context;

import com.Welrerio.LEDWifiMagicUFO.Model.SelectItem;
import com.Welrerio.LEDWifiMagicUFO.UserControl.ModePickerPopup;
import com.Welrerio.LEDWifiMagicUFO.adapter.TimerListAdapter;
import com.Welrerio.LEDWifiMagicUFO.data.CustomModeStore;

import java.util.ArrayList;

/**
 * Static colour (0x61) first, then the built-in modes 0x25..0x38 that the device type has.
 */
class TimerModePopup extends ModePickerPopup {
	/**
	 * Every pick of a built-in mode resets its speed to this value, whatever it was before.
	 */
	static final byte DEFAULT_SPEED = 16;
	final TimerEditActivity activity;

	TimerModePopup(Context context, TimerEditActivity activity, int deviceType) {
		super(context, modes(context, deviceType));
		this.activity = activity;
	}

	static ArrayList<SelectItem> modes(Context context, int deviceType) {
		ArrayList<SelectItem> list = new ArrayList<>();
		list.add(new SelectItem(0x61, context.getString(R.string.timers_static_color)));
		// Codes for which findMode returns null are skipped, so the list holds only modes this
		// device type has.
		for (int code = CustomModeStore.FIRST_FUNCTION; code <= 0x38; code++) {
			SelectItem mode = TimerListAdapter.findMode(code, deviceType, context);
			if (mode != null) list.add(new SelectItem(code, mode.name));
		}
		return list;
	}

	@Override
	protected void onModeChosen(SelectItem mode) {
		if (mode.id == 0x61) {
			TimerEditActivity.showColorPicker(activity);
			return;
		}
		// The cast keeps the low 8 bits, and every id listed here is at most 0x38, so none is
		// lost.
		activity.editItem.mode = (byte) mode.id;
		// A built-in mode keeps its speed in the red byte.
		activity.editItem.red = DEFAULT_SPEED;
		TimerEditActivity.refreshView(activity, activity.editItem);
	}
}
