/*
 * Keeps the speed label of the custom mode editor in step with the bar and sends a single preview
 * per drag, which keeps traffic to the device low while sliding.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.widget.SeekBar;

// the label follows the bar; the preview goes out when the bar is released
class SpeedChangeListener implements SeekBar.OnSeekBarChangeListener {
	private final CustomEditModeActivity activity;

	SpeedChangeListener(CustomEditModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is ignored, so the label also follows progress set in code.
		activity.speedValueView.setText(String.valueOf(progress));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		CustomEditModeActivity.sendPreview(activity);
	}
}
