/*
 * Fills four text views with Wi-Fi details each time the screen starts: SSID, BSSID, IP and a
 * status line. The status picks one of four cases. These are no Wi-Fi connection, a missing or
 * empty value, all three values matching fixed prefixes, or a connection that does not match them.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.Bundle;
import android.widget.TextView;

import com.util.wifi.IpUtils;
import com.common.wifi.WifiHelper;

import smb.android.controls.SMBActivityBase;

public class TestActivity extends SMBActivityBase {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
	}
	@Override
	protected void onStart() {
		TextView tvSSID = (TextView)findViewById(R.id_activity_test.tvSSID);
		TextView tvbSSID = (TextView)findViewById(R.id_activity_test.tvbSSID);
		TextView tvIP = (TextView)findViewById(R.id_activity_test.tvIP);
		TextView tvConnectionInfo = (TextView)findViewById(R.id_activity_test.tvConnectionInfo);
		
		// The helper is rebuilt on every start, so returning to the screen shows current
		// connection data.
		WifiHelper wifiHelper = new WifiHelper(this);
		if(!wifiHelper.isWifiConnected()){
			tvSSID.setText("SSID:");
			tvbSSID.setText("BSSID:");
			tvIP.setText("IP:");
			tvConnectionInfo.setText("Status:the user is connected to nothing");
		} else { 
			String ssid = wifiHelper.getSsid();
			// Upper-casing lets the hex prefix check below match a BSSID reported in lower case.
			String bssid = wifiHelper.getBssid().toUpperCase();
			String ip = IpUtils.formatIpAddress(wifiHelper.getIpAddress());
			 
			if(ssid == null || ssid.isEmpty() || bssid == null || bssid.isEmpty() || ip == null || ip.isEmpty()){
				tvSSID.setText("SSID:" + ssid);
				tvbSSID.setText("BSSID:" + bssid);
				tvIP.setText("IP:" + ip);
				tvConnectionInfo.setText("Status:Can not detect if the user is connected to a control box");
			} else { 
				// All three prefixes must match for the matching status, and the SSID and IP
				// comparisons are case-sensitive.
				if(ssid.startsWith("Philips") && bssid.startsWith("AC:CF:23:") && ip.startsWith("10.10.123.")){
					tvSSID.setText("SSID:" + ssid);
					tvbSSID.setText("BSSID:" + bssid);
					tvIP.setText("IP:" + ip);
					tvConnectionInfo.setText("Status:the user is connected to a Illuminate control box");
				} else {
					tvSSID.setText("SSID:" + ssid);
					tvbSSID.setText("BSSID:" + bssid);
					tvIP.setText("IP:" + ip);
					tvConnectionInfo.setText("Status:the user is connected to a Wi-Fi connection that is not the Illuminate controller box.");
				}
			}
		}
		
		// The base start handling runs only after every text view has been filled.
		super.onStart();
	}
}
