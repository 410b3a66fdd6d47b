/*
 * Wraps the app's WifiManager to answer connection questions and to work out the local and
 * broadcast addresses, as ints or, through IpUtils, as dotted strings. Each call reads fresh
 * connection info; the manager is the only state kept.
 */
package com.common.wifi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.util.wifi.IpUtils;

import java.util.List;

/**
 * The phone's WiFi state, read from Android's WifiManager.
 */
public class WifiHelper {
	final WifiManager wifi;

	public WifiHelper(Context context) {
		// The application context is used so the helper does not keep an activity alive.
		wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public boolean isWifiEnabled() {
		return wifi.isWifiEnabled();
	}

	public boolean isWifiConnected() {
		WifiInfo info = wifi.getConnectionInfo();
		// An address of 0 means none has been assigned yet, which counts as not connected.
		return wifi.isWifiEnabled() && info != null && info.getIpAddress() != 0;
	}

	/**
	 * The SSID without the quotes Android puts around it; null when there is none.
	 */
	public String getSsid() {
		WifiInfo info = wifi.getConnectionInfo();
		String ssid = info == null ? null : info.getSSID();
		if (ssid == null || ssid.equals(WifiManager.UNKNOWN_SSID)) return null;
		// Only one leading and one trailing quote are removed.
		return ssid.replaceAll("^\"|\"$", "");
	}

	public String getBssid() {
		WifiInfo info = wifi.getConnectionInfo();
		return info == null ? null : info.getBSSID();
	}

	public int getIpAddress() {
		WifiInfo info = wifi.getConnectionInfo();
		return info == null ? 0 : info.getIpAddress();
	}

	public long getBroadcastAddress() {
		DhcpInfo dhcp = wifi.getDhcpInfo();
		int mask = dhcp == null ? 0 : dhcp.netmask;
		// With a mask whose low three bytes are set (0x00FFFFFF), the first three octets of the IP
		// are kept and ~mask sets the last one to 255. With no DHCP info the mask is 0, so every
		// bit is set. The final & 0xFFFFFFFFL keeps the long non-negative.
		return (getIpAddress() & mask | ~mask) & 0xFFFFFFFFL;
	}

	public String getLocalIp() {
		return IpUtils.formatIpAddress(getIpAddress());
	}

	public String getBroadcastIp() {
		return IpUtils.formatIpAddress((int) getBroadcastAddress());
	}

	public void startScan() {
		wifi.startScan();
	}

	public List<ScanResult> getScanResults() {
		return wifi.getScanResults();
	}
}
