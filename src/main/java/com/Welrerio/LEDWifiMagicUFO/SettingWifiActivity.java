/*
 * Lists nearby Wi-Fi networks so the device from the "LedDeviceInfo" extra can be told to join one
 * of them. showWifiDialog opens a configuration dialog for a chosen network, and configureWifi
 * shows a loading indicator and runs ConfigureWifiTask with the credentials. The static helpers
 * cover the follow-up. waitForReset shows a progress dialog while CommandSender steps through the
 * reset. checkWifiConnection compares the phone's current SSID with the target and opens either
 * the success screen or the router instructions screen.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Welrerio.LEDWifiMagicUFO.Communication.CommandSender;
import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.Model.WifiNetwork;
import com.Welrerio.LEDWifiMagicUFO.adapter.WifiListAdapter;
import com.Welrerio.LEDWifiMagicUFO.UserControl.WifiDialog;
import com.common.wifi.WifiHelper;

import java.util.ArrayList;

import smb.android.controls.SMBActivityBase;

public class SettingWifiActivity extends SMBActivityBase {
	ListView wifiList;
	WifiListAdapter wifiAdapter;
	WifiHelper wifiManager;
	DeviceInfo deviceInfo;
	ImageButton backButton;
	LinearLayout rootLayout;
	
	WifiDialog wifiDialog;
	
	// 显示等待设备重启的进度对话框
	static void waitForReset(SettingWifiActivity activity, String ssid)
	{
		// The dialog cannot be cancelled and is capped at CommandSender.STEPS;
		// WifiResetProgressListener moves it forward and carries the target ssid.
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage(activity.getString(R.string.java_reseting_wait));
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(CommandSender.STEPS);
		progressDialog.setCancelable(false);
		progressDialog.show();
		CommandSender commandSender = new CommandSender();
		commandSender.setListener(new WifiResetProgressListener(activity, progressDialog, ssid));
		commandSender.start();
	}
	// 检查当前连接的WiFi是否为指定的SSID
	static void checkWifiConnection(SettingWifiActivity activity, String ssid)
	{
		String currentSsid = new WifiHelper(activity).getSsid();
		Log.d("LedApp", "_wifimgr.GetSSID:" + currentSsid);
		// The SSID comparison is null-checked and ignores case. A match opens the success screen;
		// anything else, including null, opens the router screen with the target in "ToSSID".
		if (currentSsid != null && currentSsid.equalsIgnoreCase(ssid))
			activity.openActivity(SettingWifiOKActivity.class);
		else
		{
			Intent routerIntent = new Intent(activity, SettingWifiRouterActivity.class);
			routerIntent.putExtra("ToSSID", ssid);
			activity.startActivity(routerIntent);
		}
	}
	// 配置WiFi(1)
	public final void showWifiDialog(WifiNetwork networkInfo)
	{	
		wifiDialog = new ConfigureWifiDialog(this,this, networkInfo);
		wifiDialog.show(rootLayout);
	}
	// 配置WiFi(2)
	public final void configureWifi(String ssid, String userName, String userPassword, 
			String userForAuthentication, String userAuthenticationPassword,
			WifiNetwork network)
	{
		showLoading(getString(R.string.txt_Loading));
		// Credentials go two ways: the constructor gets the network, userName and the
		// authentication password, while execute gets all five strings in order (ssid, userName,
		// userPassword, userForAuthentication, userAuthenticationPassword). The task must read
		// them by that position.
		new ConfigureWifiTask(this, network, userName, userAuthenticationPassword).
			execute(ssid, userName, userPassword, userForAuthentication, userAuthenticationPassword);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settingwifi);
		
		// Device deserialized from the extra written by SettingDeviceActivity.
		deviceInfo = (DeviceInfo)this.getIntent().getSerializableExtra("LedDeviceInfo");
		
		wifiList = (ListView)this.findViewById(R.id_activity_settingwifi.listView1);
		rootLayout = (LinearLayout)this.findViewById(R.id_activity_settingwifi.layoutRoot);
			
		backButton = (ImageButton)this.findViewById(R.id_activity_settingwifi.btnBack);
		backButton.setOnClickListener(new WifiSettingBackClickListener(this));
		wifiList.setOnItemClickListener(new WifiItemClickListener(this));

		wifiManager = new WifiHelper(this);
		Log.d("LedApp", "start scan wifi");
		wifiManager.startScan();
		// Scan results are read right after the scan is requested, and the list is built once
		// here; this class never refreshes it.
		ArrayList networks = WifiNetwork.fromScanResults(wifiManager.getScanResults());	
		wifiAdapter = new WifiListAdapter(this, networks);
		wifiList.setAdapter(wifiAdapter);
		Log.d("LedApp", "end scan wifi");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
