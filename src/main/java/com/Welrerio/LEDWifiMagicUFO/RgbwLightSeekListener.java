/*
 * While the bar moves, only the number beside it changes. On release, the wheel's current colour
 * is sent again, so one command goes out per drag instead of one per step.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.widget.SeekBar;

/**
 * Brightness bar of the RGBW colours tab: the label follows, the release sends.
 */
class RgbwLightSeekListener implements SeekBar.OnSeekBarChangeListener {
	final LEDRGBWBothFragment fragment;

	RgbwLightSeekListener(LEDRGBWBothFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		fragment.lightValueView.setText(String.valueOf(progress));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Reuses ColorWheelChangeListener.apply with the wheel's colour, so the new brightness is
		// applied to it.
		ColorWheelChangeListener.apply(fragment, fragment.colorWheel.getColor());
	}
}
