/*
 * When a track finishes, resets the fragment's position to zero, moves on to the next track and
 * then refreshes the playback controls.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.media.MediaPlayer;

class TrackCompletionListener implements MediaPlayer.OnCompletionListener {
	final LEDMusicFragment fragment;

	TrackCompletionListener(LEDMusicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		fragment.position = 0;
		fragment.playNext();
		fragment.updateControls();
	}
}
