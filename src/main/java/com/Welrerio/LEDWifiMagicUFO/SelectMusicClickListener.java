/*
 * Replaces the track list with every audio file in the phone's media store, sorted by title, then
 * resets playback and starts the first track, or shows a message when there are none.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.Welrerio.LEDWifiMagicUFO.media.MusicTrack;

/**
 * Lists the phone's audio and plays the first track.
 */
class SelectMusicClickListener implements View.OnClickListener {
	final LEDMusicFragment fragment;

	SelectMusicClickListener(LEDMusicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(View v) {
		// Cleared first, so a second press replaces the list rather than adding to it.
		fragment.tracks.clear();
		// Column 0 is the title and column 1 the file path, following the projection order.
		Cursor cursor = fragment.getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA}, null, null, MediaStore.Audio.Media.TITLE);
		// A null cursor leaves the list empty, which leads to the no-tracks message.
		if (cursor != null) {
			while (cursor.moveToNext()) fragment.tracks.add(new MusicTrack(cursor.getString(0), cursor.getString(1)));
			cursor.close();
		}
		LEDMusicFragment.resetCurrentTrack(fragment);
		// Zeroed so the play button starts a track instead of seeking to a spot in the old one.
		fragment.position = 0;
		if (fragment.tracks.isEmpty()) {
			Toast.makeText(fragment.getActivity(), R.string.music_no_tracks, Toast.LENGTH_SHORT).show();
		} else {
			fragment.playTrack((MusicTrack) fragment.tracks.get(0));
		}
		fragment.updateControls();
	}
}
