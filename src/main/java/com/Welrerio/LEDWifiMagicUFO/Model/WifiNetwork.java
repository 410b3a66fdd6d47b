/*
 * Derives the auth and encryption names the device needs from an Android scan result's
 * capabilities text; fromScanResults builds one entry per distinct SSID.
 */
package com.Welrerio.LEDWifiMagicUFO.Model;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A network the device may join: its SSID and the auth / encryption names AT+WSKEY takes.
 */
public class WifiNetwork {
	public final String ssid;
	public final String security;
	public final String encryption;

	public WifiNetwork(String ssid, String capabilities) {
		this.ssid = ssid;
		// WPA2 is tested first because a WPA2 capability string also contains WPA. For example,
		// [WPA2-PSK-CCMP][ESS] yields WPA2PSK with AES, and text without WPA, such as [WEP],
		// yields OPEN.
		security = capabilities.contains("WPA2") ? "WPA2PSK" : capabilities.contains("WPA") ? "WPAPSK" : "OPEN";
		encryption = security.equals("WPA2PSK") ? "AES" : security.equals("WPAPSK") ? "TKIP" : "NONE";
	}

	public boolean isOpen() {
		return security.equals("OPEN");
	}

	// The AT+WSKEY value.
	public String keyValue(String password) {
		// Open networks send no password; otherwise the value has the form WPA2PSK,AES,pass.
		return isOpen() ? "OPEN,NONE" : security + "," + encryption + "," + password;
	}

	public static ArrayList<WifiNetwork> fromScanResults(List<ScanResult> results) {
		ArrayList<WifiNetwork> networks = new ArrayList<WifiNetwork>();
		ArrayList<String> seen = new ArrayList<String>();
		// Null results give an empty list. Results with an empty SSID are skipped, and only the
		// first result for each SSID is kept.
		if (results != null)
			for (ScanResult r : results)
				if (r.SSID != null && !r.SSID.isEmpty() && !seen.contains(r.SSID)) {
					seen.add(r.SSID);
					networks.add(new WifiNetwork(r.SSID, r.capabilities == null ? "" : r.capabilities));
				}
		return networks;
	}
}
