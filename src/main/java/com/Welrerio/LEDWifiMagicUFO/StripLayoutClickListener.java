/*
 * Click handler for strip cells; the clicked view must be a LinearLayout for the cast, and it is
 * passed to onStripCellClick.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;
import android.widget.LinearLayout;

class StripLayoutClickListener implements View.OnClickListener {
	private final LEDStripFragment fragment;

	StripLayoutClickListener(LEDStripFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		LEDStripFragment.onStripCellClick(fragment, (LinearLayout) v);
	}
}
