/*
 * Handles the RGB fragment's brightness bar: the number label follows every move, but the colour
 * is applied only when the finger lifts.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.widget.SeekBar;

class LightSeekListener implements SeekBar.OnSeekBarChangeListener {
	private final LEDRGBFragment fragment;

	LightSeekListener(LEDRGBFragment fragment) {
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
		// Reapplies the wheel's current colour through RgbColorWheelListener.apply once per drag,
		// not once per step.
		RgbColorWheelListener.apply(fragment, fragment.colorWheel.getColor());
	}
}
