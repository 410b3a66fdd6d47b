/*
 * Password dialog for a chosen network; on OK it passes that network's ssid and the typed password
 * to SettingWifiActivity.configureWifi and leaves the other string arguments empty.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Context;

import com.Welrerio.LEDWifiMagicUFO.Model.WifiNetwork;
import com.Welrerio.LEDWifiMagicUFO.UserControl.WifiDialog;

class ConfigureWifiDialog extends WifiDialog {
	final SettingWifiActivity activity;

	ConfigureWifiDialog(Context context, SettingWifiActivity activity, WifiNetwork network) {
		super(context, network);
		this.activity = activity;
	}

	@Override
	public void onOk(String password) {
		activity.configureWifi(network.ssid, "", password, "", "", network);
	}
}
