/*
 * Sends six AT queries to a device, one after another, and maps the answers into sta and ap
 * fields, using field to split comma lists.
 */
package com.Welrerio.LEDWifiMagicUFO.Communication;

import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

/**
 * A device's WiFi settings as its AT commands report them.
 */
public class DeviceStatus {
	public boolean staEnabled;
	public String staSsid;
	public String staEncryption;
	/**
	 * 2 when joined to the station network, 0 when not.
	 */
	public int staState;
	public String apSsid;
	public String apEncryption;
	public String apPassword;

	/**
	 * Asks the device at ip; null if any answer is missing. Blocks, so not on the main thread.
	 */
	public static DeviceStatus fetch(String ip) {
		DeviceManager dm = DeviceManager.getInstance();
		// All six queries are sent even when an early one fails; a single null check afterwards
		// discards the whole result.
		String mode = dm.at(ip, "AT+WMODE");
		String ssid = dm.at(ip, "AT+WSSSID");
		String key = dm.at(ip, "AT+WSKEY");
		String link = dm.at(ip, "AT+WSLK");
		String ap = dm.at(ip, "AT+WAP");
		String apKey = dm.at(ip, "AT+WAKEY");
		if (mode == null || ssid == null || key == null || link == null || ap == null || apKey == null) return null;
		DeviceStatus status = new DeviceStatus();
		// Only the exact answer "STA" counts as enabled.
		status.staEnabled = mode.equals("STA");
		status.staSsid = ssid;
		status.staEncryption = field(key, 1);
		// Any link answer other than exactly "Disconnected" gives 2.
		status.staState = link.equals("Disconnected") ? 0 : 2;
		status.apSsid = field(ap, 1);
		status.apEncryption = field(apKey, 1);
		// For an answer "x,y,z", index 1 gives "y" as the encryption and index 2 gives "z" as the
		// password.
		status.apPassword = field(apKey, 2);
		return status;
	}

	public static String field(String value, int index) {
		String[] fields = value.split(",");
		// An out-of-range index gives "" instead of throwing, so field("a", 1) is ""; split drops
		// trailing empty fields, which means "a,b," has two.
		return index < fields.length ? fields[index] : "";
	}
}
