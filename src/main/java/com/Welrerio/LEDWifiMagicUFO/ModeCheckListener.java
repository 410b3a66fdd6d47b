/*
 * Any change of the checked mode radio button resends the preview through
 * CustomEditModeActivity.sendPreview.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.widget.RadioGroup;

class ModeCheckListener implements RadioGroup.OnCheckedChangeListener {
	private final CustomEditModeActivity activity;

	ModeCheckListener(CustomEditModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		CustomEditModeActivity.sendPreview(activity);
	}
}
