/*
 * Click handler of the STA check box. Ticking it starts the router setup; unticking it asks for
 * confirmation before switching the device back to AP mode.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.view.View;

import com.Welrerio.LEDWifiMagicUFO.Communication.DeviceStatus;

class StaCheckChangeListener implements View.OnClickListener {
	final SettingDeviceActivity activity;

	StaCheckChangeListener(SettingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.staCheckBox.isChecked()) {
			SettingDeviceActivity.startWifiSettingForDevice(activity);
			return;
		}
		// The box shows the device's mode until the device has changed it; the reload after the
		// restart redraws it.
		activity.staCheckBox.setChecked(true);
		final DeviceStatus status = activity.deviceStatus;
		// The AP SSID and password come from the status captured before the dialog opens, so the
		// device is sent back to the access point settings it last reported.
		activity.showConfirmDialog(activity.getString(R.string.str_Note), activity.getString(R.string.set_ap_mode_ask),
				(dialog, which) -> activity.saveSettings(status.apSsid, false, status.apPassword));
	}
}
