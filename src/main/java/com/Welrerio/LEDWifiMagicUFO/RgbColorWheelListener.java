/*
 * Turns each colour wheel change into a colour scaled by the brightness bar, which is then shown
 * and sent to the device.
 */
package com.Welrerio.LEDWifiMagicUFO;

import com.Welrerio.LEDWifiMagicUFO.View.HSVColorWheel;

import smb.android.graphics.ColorUtil;

class RgbColorWheelListener implements HSVColorWheel.OnColorChangedListener {
	private final LEDRGBFragment fragment;

	RgbColorWheelListener(LEDRGBFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onColorChanged(int color) {
		apply(fragment, color);
	}

	// Scales the wheel's colour by the brightness bar, shows it and sends it.
	static void apply(LEDRGBFragment fragment, int color) {
		// Dividing by 100f keeps the fraction, so a progress of 50 gives 0.5, where integer
		// division would give 0.
		int scaled = ColorUtil.applyBrightness(color, fragment.lightSeekBar.getProgress() / 100f);
		LEDRGBFragment.showColor(fragment, scaled);
		LEDRGBFragment.sendColor(fragment, scaled);
	}
}
