/*
 * Stop button: pauses a playing track and remembers where it stopped, so the play button resumes
 * from that point.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class StopButtonListener implements View.OnClickListener {
	final LEDMusicFragment fragment;

	StopButtonListener(LEDMusicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// When nothing is playing, the saved position stays as it was.
		if (fragment.player.isPlaying()) {
			fragment.position = fragment.player.getCurrentPosition();
			fragment.player.pause();
		}
		fragment.updateControls();
	}
}
