/*
 * Closes the help list when the back control is tapped.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

class HelpBackClickListener implements View.OnClickListener {
	final HelpListActivity activity;

	HelpBackClickListener(HelpListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
