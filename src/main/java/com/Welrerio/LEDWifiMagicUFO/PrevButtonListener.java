/*
 * Goes back to the previous track, then redraws the controls so the play and stop buttons reflect
 * it.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class PrevButtonListener implements View.OnClickListener {
	final LEDMusicFragment fragment;

	PrevButtonListener(LEDMusicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.playPrevious();
		fragment.updateControls();
	}
}
