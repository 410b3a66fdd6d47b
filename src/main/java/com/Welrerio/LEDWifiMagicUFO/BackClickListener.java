/*
 * Closes the custom-mode editor when its back control is tapped, so the screen that started it
 * shows again.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	private final CustomEditModeActivity activity;

	BackClickListener(CustomEditModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
