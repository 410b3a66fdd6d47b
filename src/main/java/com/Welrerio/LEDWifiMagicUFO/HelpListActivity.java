/*
 * onCreate builds the help items with getHelpUrl and shows them through a HelpAdapter. Item clicks
 * go to HelpItemClickListener and the back button to HelpBackClickListener, both constructed with
 * this activity. The list is created once per onCreate and is not changed afterwards.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.Welrerio.LEDWifiMagicUFO.Model.ListItem;
import com.Welrerio.LEDWifiMagicUFO.adapter.HelpAdapter;

import java.util.ArrayList;

import smb.android.controls.AutofitTextView;
import smb.android.controls.SMBActivityBase;

/**
 * Lists five help topics. Each item is a ListItem holding an id, a display name and an asset
 * URL.
 */
public class HelpListActivity extends SMBActivityBase {
	AutofitTextView		titleView;
	ImageButton			backButton;
	ListView			listView;
	ArrayList			items;
	HelpAdapter			adapter;

	private String getHelpUrl(int sourceID) {
		return "file:///android_asset/" + this.getString(sourceID);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_helplist);

		titleView = (AutofitTextView) findViewById(R.id_activity_helplist.tvTitle);
		backButton = (ImageButton) findViewById(R.id_activity_helplist.btnBack);
		listView = (ListView) findViewById(R.id_activity_helplist.list);

		backButton.setOnClickListener(new HelpBackClickListener(this));
		listView.setOnItemClickListener(new HelpItemClickListener(this));

		items = new ArrayList();

		// Ids 0 to 4 follow the order in which the items are added, so each id equals that item's
		// list position.
		items.add(new ListItem(0,this.getString( R.string.HelpValue_OnClick_WPS_Name),getHelpUrl(R.string.HelpValue_OnClick_WPS)));
		items.add(new ListItem(1, this.getString(R.string.HelpValue_OnClick_WPS_ErrorWhy_Name),this.getHelpUrl(R.string.HelpValue_OnClick_WPS_ErrorWhy)));
		items.add(new ListItem(2, this.getString(R.string.HelpValue_STA_Software_Name),this.getHelpUrl(R.string.HelpValue_STA_Software)));
		items.add(new ListItem(3, this.getString(R.string.HelpValue_AP_Name),this.getHelpUrl(R.string.HelpValue_AP)));
		items.add(new ListItem(4, this.getString(R.string.HelpValue_Reload_Name),this.getHelpUrl(R.string.HelpValue_Reload)));

		adapter = new HelpAdapter(this, items);

		listView.setAdapter(adapter);
	}
}
