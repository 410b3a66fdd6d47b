/*
 * A tap moves the fragment's brightness wheel to level 0 instead of sending a command itself.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

// The wheel tells its listener, which shows and sends level 0.
class BlackButtonListener implements View.OnClickListener {
	private final LEDWarmWhileFragment fragment;

	BlackButtonListener(LEDWarmWhileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.brightnessWheel.setBrightness(0);
	}
}
