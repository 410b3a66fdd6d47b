/*
 * Loads the tabs as the base task does, then fills the colours tab with the loaded colour and warm
 * white.
 */
package com.Welrerio.LEDWifiMagicUFO;

import com.Welrerio.LEDWifiMagicUFO.Model.LightState;

/**
 * Also shows the loaded colour and warm white in the colours tab.
 */
class TabRGBWLoadTask extends LoadTabsTask {
	TabRGBWLoadTask(TabRGBWActivity activity) {
		super(activity);
	}

	@Override
	protected void onPostExecute(LightState state) {
		super.onPostExecute(state);
		// A null state, meaning a failed load, leaves the colours tab untouched.
		if (state != null) TabRGBWActivity.updateColorsTab((TabRGBWActivity) activity, state);
	}
}
