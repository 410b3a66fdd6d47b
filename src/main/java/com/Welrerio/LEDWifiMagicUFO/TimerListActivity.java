/*
 * Lists the timers stored on a group of devices and launches their editor. onCreate reads
 * addresses, type and minimum version, then returns to the device list when there is no device
 * manager. Otherwise it binds the views and loads timers from the first address behind a loading
 * indicator. showTimers installs each loaded list in a fresh adapter. Add and edit open
 * TimerEditActivity with request code 1 and the current list, and a result code of 1 reloads.
 * Deleting asks for confirmation, then hands a copy of the list without that timer to a delete
 * task.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.Model.TimerDetailItem;
import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.adapter.TimerListAdapter;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

import java.util.ArrayList;
import java.util.Arrays;

import smb.android.controls.SMBActivityBase;

public class TimerListActivity extends SMBActivityBase{
	
	LinearLayout layoutRoot;
	ImageButton btnBack;
	TextView tvTitle;
	TextView tvDeviceTime;
	Button btnAddTimer;
	ListView listView;
	
	
	
	String[] addresses;
	int deviceType;
	int minVersion = 255;
	TimerListAdapter adapter;
	/**
	 * Holds the last list passed to showTimers; the add and edit screens receive this same list.
	 */
	ArrayList timers;
	
	static void openAddTimer(TimerListActivity activity) {
		Intent intent = new Intent(activity, TimerEditActivity.class);
		intent.putStringArrayListExtra("AddressList", new ArrayList<String>(Arrays.asList(activity.addresses)));
		// No MinDeviceVersion is sent, so the editor falls back to 255.
		intent.putParcelableArrayListExtra("TimerItems", activity.timers);
		intent.putExtra("DeviceType", activity.deviceType);
		activity.startActivityForResult(intent, 1);
	}

	static void openEditTimer(TimerListActivity activity, TimerDetailItem item) {
		Intent intent = new Intent(activity, TimerEditActivity.class);
		intent.putStringArrayListExtra("AddressList", new ArrayList<String>(Arrays.asList(activity.addresses)));
		intent.putParcelableArrayListExtra("TimerItems", activity.timers);
		// The editor locates the timer by this uniId, ignoring case.
		intent.putExtra("EditUniID", item.uniId);
		intent.putExtra("DeviceType", activity.deviceType);
		activity.startActivityForResult(intent, 1);
	}

	static void loadDeviceTime(TimerListActivity activity, String mac) {
		activity.tvDeviceTime.setText(activity.getString(R.string.txt_Loading));
		new DeviceTimeLoadTask(activity).execute(mac);
	}

	// At most six timers can be stored, so the add button is hidden once the list is full
	static void showTimers(TimerListActivity activity, ArrayList timers) {
		activity.timers = timers;
		activity.adapter = new TimerListAdapter(activity, timers, activity.deviceType);
		activity.listView.setAdapter(activity.adapter);
		// Example: five timers keep the add button visible, while a sixth hides it.
		if (activity.timers.size() < 6) {
			activity.btnAddTimer.setVisibility(View.VISIBLE);
		} else {
			activity.btnAddTimer.setVisibility(View.INVISIBLE);
		}
	}

	static void deleteTimer(TimerListActivity activity, String[] addresses, TimerDetailItem item) {
		// Removal relies on TimerDetailItem equality. Working on a copy leaves activity.timers and
		// the adapter untouched while the task runs.
		ArrayList list = new ArrayList<>(activity.timers);
		list.remove(item);
		activity.showLoading(activity.getString(R.string.txt_Loading));
		new TimerDeleteTask(activity, list, addresses).execute();
	}

	static void confirmDeleteTimer(TimerListActivity activity, TimerDetailItem item) {
		activity.showConfirmDialog(activity.getString(R.string.str_Note), activity.getString(R.string.TIMER_Item_Delete_Ask),
				new TimerDeleteConfirmListener(activity, item));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timerlist);
		
		deviceType = getIntent().getIntExtra("DeviceType", DeviceInfo.DEVICE_TYPE_RGBW);
		ArrayList<String> addLst = getIntent().getStringArrayListExtra("AddressList");
		// The array is sized to the list so toArray fills it in place. A missing AddressList extra
		// throws on size().
		addresses = new String[addLst.size()];
		addresses = addLst.toArray(addresses); 
		minVersion = getIntent().getIntExtra("MinDeviceVersion", 255);

		if (DeviceManager.getInstance() == null) {
			Intent intent = new Intent(this, DeviceListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		else 
		{
			layoutRoot = (LinearLayout) findViewById(R.id_activity_timerlist.layoutRoot);
			btnBack = (ImageButton) findViewById(R.id_activity_timerlist.btnBack);
			tvTitle = (TextView) findViewById(R.id_activity_timerlist.tvTitle);
			tvDeviceTime = (TextView) findViewById(R.id_activity_timerlist.tvDeviceTime);
			btnAddTimer = (Button) findViewById(R.id_activity_timerlist.btnAddTimer); 

			listView = (ListView) findViewById(R.id.list);
			View empty = findViewById(android.R.id.empty);
			// The ListView shows this view whenever the adapter has no rows.
			listView.setEmptyView(empty);
			
			btnBack.setOnClickListener(new TimerListBackClickListener(this));
			btnAddTimer.setOnClickListener(new TimerAddClickListener(this));
			listView.setOnItemClickListener(new TimerItemClickListener(this));
			listView.setOnItemLongClickListener(new TimerItemLongClickListener(this));
			tvDeviceTime.setOnClickListener(new DeviceTimeClickListener(this));
			// Timers are read from the first address only, so an empty address list throws here.
			loadTimers(addresses[0]);
		}
	} 
 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked, so any child screen returning 1 triggers a reload, whatever
		// its request code.
		if (resultCode == 1) {
			loadTimers(addresses[0]);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	final void loadTimers(String mac) {
		showLoading(getString(R.string.txt_Loading));
		// The same value goes to the task's constructor and to execute.
		new TimerLoadTask(this, mac).execute(mac);
	}
}
