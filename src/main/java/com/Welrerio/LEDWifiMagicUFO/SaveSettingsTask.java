/*
 * Runs a fixed list of AT commands against one device address in the background and stops at the
 * first command that gets no answer. Back on the UI thread, it hides the loading view, then either
 * waits for the device to reset or shows a failure message.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.AsyncTask;
import android.widget.Toast;

import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

/**
 * Sends AT commands in order, the last one restarting the device, then waits for the restart.
 */
class SaveSettingsTask extends AsyncTask<String, Void, Boolean> {
	final SettingDeviceActivity activity;
	final String[] commands;

	SaveSettingsTask(SettingDeviceActivity activity, String newSsid, boolean useSta, String newPassword) {
		// STA mode needs only the mode switch. AP mode sets the SSID on channel 1, then the key
		// (OPEN when the password is empty, otherwise WPA2 with AES), then the mode, each before
		// the final AT+Z.
		this(activity, useSta ? new String[]{"AT+WMODE=STA", "AT+Z"} : new String[]{"AT+WAP=11BGN," + newSsid + ",CH1",
				newPassword.isEmpty() ? "AT+WAKEY=OPEN,NONE" : "AT+WAKEY=WPA2PSK,AES," + newPassword, "AT+WMODE=AP", "AT+Z"});
	}

	SaveSettingsTask(SettingDeviceActivity activity, String... commands) {
		this.activity = activity;
		this.commands = commands;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		for (String command : commands) {
			// params[0] is the device address given to execute. A null answer stops the loop, so
			// AT+Z is never sent after a failed step.
			if (DeviceManager.getInstance().at(params[0], command) == null) return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean done) {
		activity.hideLoading();
		if (done)
			SettingDeviceActivity.waitForDeviceReset(activity);
		else
			Toast.makeText(activity, R.string.set_failed, Toast.LENGTH_SHORT).show();
	}
}
