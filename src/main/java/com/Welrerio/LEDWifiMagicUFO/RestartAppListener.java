/*
 * Dialog button that starts a fresh StartActivity and finishes the current one, so the start-up
 * checks run again from the beginning.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.DialogInterface;
import android.content.Intent;

class RestartAppListener implements DialogInterface.OnClickListener {
	final StartActivity activity;

	RestartAppListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, StartActivity.class));
		activity.finish();
	}
}
