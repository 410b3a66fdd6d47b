/*
 * Colour picker for a timer. It opens on the timer's own colour when the timer is in mode 0x61,
 * otherwise on white. A chosen colour and warm value are written into the edited item, which then
 * redraws the editor.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Context;
import android.graphics.Color;

import com.Welrerio.LEDWifiMagicUFO.Model.TimerDetailItem;
import com.Welrerio.LEDWifiMagicUFO.UserControl.ColorPickerPopup;

class TimerColorPopup extends ColorPickerPopup {
	final TimerEditActivity activity;

	TimerColorPopup(Context context, TimerEditActivity activity) {
		super(context, startColor(activity.editItem), activity.editItem.warm & 0xFF);
		this.activity = activity;
	}

	static int startColor(TimerDetailItem item) {
		// 0x61 is the mode code this popup writes for a fixed colour. For other modes the R byte
		// may hold a speed, so white is shown instead. & 0xFF reads a stored 200, which the byte
		// holds as -56, back as 200.
		return item.mode == 0x61 ? Color.rgb(item.red & 0xFF, item.green & 0xFF, item.blue & 0xFF) : Color.WHITE;
	}

	@Override
	protected void onColorChosen(int color, int warm) {
		TimerDetailItem item = activity.editItem;
		// Choosing a colour always switches the timer to mode 0x61, replacing any built-in mode.
		item.mode = 0x61;
		item.red = (byte) Color.red(color);
		item.green = (byte) Color.green(color);
		item.blue = (byte) Color.blue(color);
		item.warm = (byte) warm;
		TimerEditActivity.refreshView(activity, item);
	}
}
