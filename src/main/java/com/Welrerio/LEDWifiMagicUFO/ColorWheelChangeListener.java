/*
 * Routes each colour picked on the RGBW fragment's wheel through apply, which also reads that
 * fragment's brightness and warm seek bars.
 */
package com.Welrerio.LEDWifiMagicUFO;

import com.Welrerio.LEDWifiMagicUFO.View.HSVColorWheel;

import smb.android.graphics.ColorUtil;

class ColorWheelChangeListener implements HSVColorWheel.OnColorChangedListener {
	private final LEDRGBWBothFragment fragment;

	ColorWheelChangeListener(LEDRGBWBothFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onColorChanged(int color) {
		apply(fragment, color);
	}

	// Scales the wheel's colour by the brightness bar, shows it and sends it with the warm bar's level.
	static void apply(LEDRGBWBothFragment fragment, int color) {
		// Bar progress is divided by 100, so progress 50 scales the colour by 0.5f.
		int scaled = ColorUtil.applyBrightness(color, fragment.lightSeekBar.getProgress() / 100f);
		LEDRGBWBothFragment.showColor(fragment, scaled);
		// The warm level is sent as its own fraction next to the scaled colour, so warm progress
		// 30 goes out as 0.3f.
		LEDRGBWBothFragment.sendColor(fragment, scaled, fragment.warmSeekBar.getProgress() / 100f);
	}
}
