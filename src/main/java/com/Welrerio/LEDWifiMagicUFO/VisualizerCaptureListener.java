/*
 * Turns each waveform capture into a loudness level, adds it to a carried remainder and moves the
 * fragment's palette index by whole steps, then paints and sends the new colour. The index and
 * remainder live on the fragment, so they persist from one capture to the next.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.media.audiofx.Visualizer;

/**
 * The loudness of each waveform capture moves the colour through the palette, faster for livelier
 * styles; the colour is shown and sent. Silence sends nothing.
 */
class VisualizerCaptureListener implements Visualizer.OnDataCaptureListener {
	final LEDMusicFragment fragment;

	VisualizerCaptureListener(LEDMusicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
		int sum = 0;
		// Samples are unsigned 8-bit around 128, so (b & 0xFF) - 128 is the distance from the
		// centre line; for example a byte of 0x90 adds 16.
		for (byte b : waveform) sum += Math.abs((b & 0xFF) - 128);
		// Max guards an empty capture against division by zero; for example 1024 samples summing
		// to 10240 give level 10.
		int level = sum / Math.max(1, waveform.length);
		if (level == 0) return;
		// loudness needed for one palette step
		int id = fragment.styleGroup.getCheckedRadioButtonId();
		// Rock takes the smallest step and so changes colour most often; any other choice, or
		// none, uses 64.
		int step = id == R.id_fragment_music.rdbtnRock ? 8 : id == R.id_fragment_music.rdbtnPop ? 24 : 64;
		fragment.pendingValue += level;
		// Only whole steps move the index, modulo the palette size; with step 24, remainder 10 and
		// level 40 the sum is 50, so the index advances by 2 and 2 is kept.
		fragment.colorIndex = (fragment.colorIndex + fragment.pendingValue / step) % fragment.palette.length;
		fragment.pendingValue %= step;
		int color = fragment.palette[fragment.colorIndex];
		fragment.circleView.setColor(color);
		LEDMusicFragment.sendMusicColor(fragment, color, 0);
	}

	@Override
	public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
	}
}
