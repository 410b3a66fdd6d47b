/*
 * Updates the warm-white value label while the bar moves; dragging sends nothing, because only the
 * inherited release handling transmits.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.widget.SeekBar;

/**
 * Warm-white bar: its own label; the release sends like the brightness bar.
 */
class WarmSeekListener extends RgbwLightSeekListener {
	WarmSeekListener(LEDRGBWBothFragment fragment) {
		super(fragment);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only the label changes here; the parent class handles the release.
		fragment.warmValueView.setText(String.valueOf(progress));
	}
}
