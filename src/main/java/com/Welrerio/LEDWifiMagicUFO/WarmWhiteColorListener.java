/*
 * Relays every change of the warm-white wheel to its fragment, which shows the value and then
 * sends it to the device.
 */
package com.Welrerio.LEDWifiMagicUFO;

import com.Welrerio.LEDWifiMagicUFO.View.HSVBrightnessWheel;

class WarmWhiteColorListener implements HSVBrightnessWheel.OnBrightnessChangedListener {
	private final LEDWarmWhileFragment fragment;

	WarmWhiteColorListener(LEDWarmWhileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onBrightnessChanged(float v) {
		// The display is updated before the frame is queued, so the label follows the wheel even
		// if the device is unreachable.
		fragment.showBrightness(v);
		LEDWarmWhileFragment.sendWarmWhite(fragment, v);
	}
}
