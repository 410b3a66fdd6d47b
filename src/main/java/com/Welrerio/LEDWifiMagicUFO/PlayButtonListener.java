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
		LEDMusicFragment f = fragment;
		// position stays 0 until a playing track is stopped
		if (f.position > 0) {
			f.seekTo(f.position);
		} else if (f.currentTrack < f.tracks.size()) {
			f.playTrack((MusicTrack) f.tracks.get(f.currentTrack));
		}
		f.updateControls();
	}
}
