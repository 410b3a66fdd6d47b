/*
 * Shows the known LED devices sorted by name, with the app version and a help button, and opens a
 * per-device settings screen for a chosen device. onCreate first checks the DeviceManager
 * singleton. If it is null, onCreate returns to the device list screen and finishes without
 * binding any views. Otherwise it binds the views, attaches the listeners and calls loadDevices.
 * loadDevices runs again from onRestart, so the list is rebuilt and re-sorted whenever the user
 * comes back to this screen.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.Common.App;
import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;
import com.Welrerio.LEDWifiMagicUFO.adapter.DeviceListAdapter;

import java.util.ArrayList;
import java.util.Collections;

import smb.android.controls.SMBActivityBase;

public class SettingActivity extends SMBActivityBase {
	ImageButton backButton;
	ListView deviceList;
	/**
	 * Raw list rebuilt on every load; each load makes a new adapter instead of updating the old
	 * one.
	 */
	ArrayList devices;
	DeviceListAdapter deviceAdapter;
	TextView versionText;
	Button helpButton;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void loadDevices()
	{
		// The ArrayList constructor copies the manager's devices, so sorting reorders only this
		// copy and not the manager's collection.
		devices = new ArrayList(DeviceManager.getInstance().getDevices());
		Collections.sort(devices, new DeviceNameComparator(this));
		deviceAdapter = new DeviceListAdapter(this, devices);
		deviceList.setAdapter(deviceAdapter);			
	}
	// 打开设备设置界面
	static void openDeviceSetting(SettingActivity activity, DeviceInfo deviceInfo)
	{
		Intent deviceSettingIntent = new Intent(activity, SettingDeviceActivity.class);
		// Only the IP string is passed, under the key "IpAddress"; SettingDeviceActivity uses it
		// to look the device up in DeviceManager again.
		deviceSettingIntent.putExtra("IpAddress", deviceInfo.getIpAddress());
		activity.startActivity(deviceSettingIntent);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settging);
		// 检查是否存在设备，如果不存在则转到设备列表界面
		if(DeviceManager.getInstance() == null)
		{
			Intent deviceListIntent = new Intent(this, DeviceListActivity.class);
			// CLEAR_TOP removes the activities above an existing DeviceListActivity, and finish
			// drops this screen as well.
			deviceListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(deviceListIntent);
			finish();
		}
		else
		{
			backButton = (ImageButton)this.findViewById(R.id_activity_settging.btnBack);
			deviceList = (ListView)this.findViewById(R.id.list);
			
			versionText = (TextView)this.findViewById(R.id_activity_settging.tvVer);
			helpButton = (Button)this.findViewById(R.id_activity_settging.btnHelp);
			
			versionText.setText(getString(R.string.txt_version) + " " + App.getInstance().versionName);
			
			View emptyView = this.findViewById(android.R.id.empty);
			// The list shows the android.R.id.empty view whenever the adapter has no devices.
			deviceList.setEmptyView(emptyView);
			
			backButton.setOnClickListener(new SettingBackClickListener(this));
			deviceList.setOnItemClickListener(new DeviceItemClickListener(this));
			helpButton.setOnClickListener(new HelpClickListener(this));
			loadDevices();
		}
	}
	@Override
	protected void onRestart() {
		// Reloading here picks up name changes saved on the device settings screen while this one
		// was stopped.
		loadDevices();
		super.onRestart();
	}
}
