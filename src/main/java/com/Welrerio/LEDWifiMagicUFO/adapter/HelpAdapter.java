/*
 * Backs a help list with one text line per ListItem, which ArrayAdapter fills from each item's
 * toString.
 */
package com.Welrerio.LEDWifiMagicUFO.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.Welrerio.LEDWifiMagicUFO.Model.ListItem;

import java.util.ArrayList;

/**
 * Rows of help topics, each showing the item's name.
 */
public class HelpAdapter extends ArrayAdapter<ListItem> {
	public HelpAdapter(Context context, ArrayList<ListItem> items) {
		super(context, android.R.layout.simple_list_item_1, items);
	}
}
