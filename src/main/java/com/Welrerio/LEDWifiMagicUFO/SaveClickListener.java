/*
 * Save button of the custom mode editor, which hands the work to CustomEditModeActivity.saveMode.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	private final CustomEditModeActivity activity;

	SaveClickListener(CustomEditModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CustomEditModeActivity.saveMode(activity);
	}
}
