/*
 * Skips to the next track, then redraws the player controls so the buttons match the new state.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class NextButtonListener implements View.OnClickListener {
	final LEDMusicFragment fragment;

	NextButtonListener(LEDMusicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.playNext();
		fragment.updateControls();
	}
}
