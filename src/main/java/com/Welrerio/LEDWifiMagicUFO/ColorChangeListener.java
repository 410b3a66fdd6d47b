/*
 * Any colour change in the editor's colour view makes CustomEditModeActivity.sendPreview resend
 * the whole edited mode.
 */
package com.Welrerio.LEDWifiMagicUFO;

import com.Welrerio.LEDWifiMagicUFO.View.Color16View;

class ColorChangeListener implements Color16View.OnColorChangeListener {
	private final CustomEditModeActivity activity;

	ColorChangeListener(CustomEditModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onColorChanged(int index, int color) {
		CustomEditModeActivity.sendPreview(activity);
	}
}
