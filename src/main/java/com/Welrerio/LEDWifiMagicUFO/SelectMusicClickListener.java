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
		LEDMusicFragment f = fragment;
		f.tracks.clear();
		Cursor cursor = f.getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA}, null, null, MediaStore.Audio.Media.TITLE);
		if (cursor != null) {
			while (cursor.moveToNext()) f.tracks.add(new MusicTrack(cursor.getString(0), cursor.getString(1)));
			cursor.close();
		}
		LEDMusicFragment.resetCurrentTrack(f);
		f.position = 0;
		if (f.tracks.isEmpty()) {
			Toast.makeText(f.getActivity(), R.string.music_no_tracks, Toast.LENGTH_SHORT).show();
		} else {
			f.playTrack((MusicTrack) f.tracks.get(0));
		}
		f.updateControls();
	}
}
