/*
 * Play button: it resumes a paused track at its saved spot, or else starts the current track from
 * the list, then redraws the controls.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

import com.Welrerio.LEDWifiMagicUFO.media.MusicTrack;

class PlayButtonListener implements View.OnClickListener {
	final LEDMusicFragment fragment;

	PlayButtonListener(LEDMusicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// position stays 0 until a playing track is stopped
		if (fragment.position > 0) {
			fragment.seekTo(fragment.position);
		} else if (fragment.currentTrack < fragment.tracks.size()) {
			fragment.playTrack((MusicTrack) fragment.tracks.get(fragment.currentTrack));
		}
		fragment.updateControls();
	}
}
