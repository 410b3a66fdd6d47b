/*
 * Closes a help detail page when the back control is tapped.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class HelpBackListener implements View.OnClickListener {
	final HelpDetailActivity activity;

	HelpBackListener(HelpDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
