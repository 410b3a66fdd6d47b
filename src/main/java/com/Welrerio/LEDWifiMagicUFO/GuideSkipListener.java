/*
 * On leaving the first-run guide, saves whether to show it again and then opens the start screen.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

import com.Welrerio.LEDWifiMagicUFO.Common.AppConfig;

class GuideSkipListener implements View.OnClickListener {
	final FirstGuideActivity activity;

	GuideSkipListener(FirstGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A ticked box means the guide shows again on the next launch.
		AppConfig.getInstance().setShowGuide(activity.showAgainCheck.isChecked());
		activity.openStart();
	}
}
