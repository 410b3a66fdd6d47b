/*
 * Sends four AT commands off the main thread to the device held by SettingWifiActivity, then on
 * the main thread hides the loading view and shows either a failure toast or the reset wait.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.AsyncTask;
import android.widget.Toast;

import com.Welrerio.LEDWifiMagicUFO.Model.WifiNetwork;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

/**
 * Writes the station network to the device and restarts it. Params as configureWifi passes them
 * (0 ssid, 2 password); the result is the ssid, or null when a command failed.
 */
class ConfigureWifiTask extends AsyncTask<String, Void, String> {
	final SettingWifiActivity activity;
	final WifiNetwork network;

	ConfigureWifiTask(SettingWifiActivity activity, WifiNetwork network, String userName, String userAuthenticationPassword) {
		this.activity = activity;
		this.network = network;
	}

	@Override
	protected String doInBackground(String... params) {
		String ip = activity.deviceInfo.getIpAddress();
		// The ssid and key are written before the mode switch, and AT+Z is sent last; the key text
		// comes from network.keyValue applied to the typed password.
		String[] commands = {"AT+WSSSID=" + params[0], "AT+WSKEY=" + network.keyValue(params[2]), "AT+WMODE=STA", "AT+Z"};
		for (String command : commands)
			if (DeviceManager.getInstance().at(ip, command) == null) return null;
		return params[0];
	}

	@Override
	protected void onPostExecute(String ssid) {
		activity.hideLoading();
		if (ssid == null)
			Toast.makeText(activity, R.string.wifi_setup_failed, Toast.LENGTH_SHORT).show();
		else
			SettingWifiActivity.waitForReset(activity, ssid);
	}
}
