/*
 * Lists nearby WiFi networks with the SSID in text1 and the security in text2 of a two-line row.
 */
package com.Welrerio.LEDWifiMagicUFO.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.Model.WifiNetwork;

import java.util.ArrayList;

/**
 * Rows of nearby networks: the SSID over its security.
 */
public class WifiListAdapter extends ArrayAdapter<WifiNetwork> {
	public WifiListAdapter(Context context, ArrayList<WifiNetwork> networks) {
		// text1 lets ArrayAdapter set up each row; getView then rewrites both lines.
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, networks);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent inflates or recycles the row and writes toString into text1, which is
		// replaced below.
		View row = super.getView(position, convertView, parent);
		WifiNetwork network = getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(network.ssid);
		((TextView) row.findViewById(android.R.id.text2)).setText(network.security);
		return row;
	}
}
