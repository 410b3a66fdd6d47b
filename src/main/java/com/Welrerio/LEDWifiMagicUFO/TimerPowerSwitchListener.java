/*
 * Copies the switch's checked state into the timer being edited and redraws the edit screen from
 * that item, so the view follows the item.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.widget.CompoundButton;

class TimerPowerSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final TimerEditActivity activity;

	TimerPowerSwitchListener(TimerEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		activity.editItem.powerOn = checked;
		TimerEditActivity.refreshView(activity, activity.editItem);
	}
}
