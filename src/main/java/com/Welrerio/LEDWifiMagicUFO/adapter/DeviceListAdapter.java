/*
 * Lists devices in a two-line row: text1 holds the name label and text2 the IP and MAC joined by "
 * / ".
 */
package com.Welrerio.LEDWifiMagicUFO.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.data.DeviceUtil;

import java.util.ArrayList;

/**
 * Settings list rows: the device's name (its MAC if unnamed), then IP / MAC.
 */
public class DeviceListAdapter extends ArrayAdapter<DeviceInfo> {
	public DeviceListAdapter(Context context, ArrayList<DeviceInfo> devices) {
		// Passing text1 lets ArrayAdapter fill a row it inflates or recycles; getView then
		// overwrites that text.
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, devices);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent inflates or reuses the row and writes the item's toString into text1, which
		// is replaced just below.
		View row = super.getView(position, convertView, parent);
		DeviceInfo device = getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(DeviceUtil.label(device));
		((TextView) row.findViewById(android.R.id.text2)).setText(device.getIpAddress() + " / " + device.getMacAddress());
		return row;
	}
}
