/*
 * Launch screen that finds LED devices on the current Wi-Fi network and passes them to the device
 * list. checkWifiAndLoad asks the user to turn Wi-Fi on if it is off. With saved devices enabled
 * in AppConfig, it first asks WifiScanner for replies matching the current SSID; if any are found,
 * it seeds DeviceManager and opens DeviceListActivity. Otherwise it falls back to searchDevices,
 * which starts a broadcast search through PortScanner whose results go to SearchResultListener.
 * Request code 0 reruns the whole check, and BACK ends the process.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.Common.App;
import com.Welrerio.LEDWifiMagicUFO.Common.AppConfig;
import com.Welrerio.LEDWifiMagicUFO.Model.DeviceParser;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;
import com.Welrerio.LEDWifiMagicUFO.comm.PortScanner;
import com.Welrerio.LEDWifiMagicUFO.Util.WifiScanner;
import com.Welrerio.LEDWifiMagicUFO.View.RoundProgressView;
import com.common.wifi.WifiHelper;

import java.net.SocketException;
import java.util.ArrayList;

import smb.android.controls.SMBActivityBase;

public class StartActivity  extends SMBActivityBase{
	PortScanner udpClient;
	RoundProgressView progressView;
	TextView versionText;
	
	private void checkWifiAndLoad()
	{
		// 获取当前wifi信息
		WifiHelper wifiManager = new WifiHelper(this);
		
		// When Wi-Fi is off, nothing else runs here; OpenWifiListener handles the confirm dialog.
		if(!wifiManager.isWifiEnabled())
			showConfirmDialog("WiFi", getString(R.string.str_open_wifi),
				new OpenWifiListener(this));
		else
		{
			String ssid = wifiManager.getSsid();
			
			if(AppConfig.getInstance().isSavedDevicesEnabled())
			{												
				// 通过wifimanager的联机的wifi来捡查
				WifiScanner scanner = new WifiScanner(this);
				ArrayList replies = scanner.findBySsid(ssid);
				
				// An empty reply list is treated like no saved devices and falls through to the
				// network search.
				if(replies.size() > 0)
				{
					// DeviceParser turns the replies into a map, and only its values seed
					// DeviceManager, so replies that map to the same key end up as one device.
					DeviceManager.init(DeviceParser.toDeviceMap(replies).values(), this);
					
					// 启动listview的Activity
					Intent deviceListIntent = new Intent(this,DeviceListActivity.class);
					deviceListIntent.setAction("FromStartActivity");
					deviceListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(deviceListIntent);
					finish();
				}
				else
					// 通过udp来搜索
					searchDevices(wifiManager, ssid);

			}
			else
				// 通过udp来搜索
				searchDevices(wifiManager, ssid);
		}
	}
	// 搜索设备
	private void searchDevices(WifiHelper wifiManager, final String ssid)
	{
		// The search needs the broadcast address (a long) and the phone's own IP (an int) from the
		// current Wi-Fi connection.
		long wifiBroadcastAddress = wifiManager.getBroadcastAddress();
		int wifiIPAddress = wifiManager.getIpAddress();
		udpClient = new PortScanner(wifiBroadcastAddress, wifiIPAddress);
		udpClient.setListener(new SearchResultListener(this, ssid));
		
		try
		{
			// A SocketException while opening the scanner shows an error dialog telling the user
			// to restart the app, handled by RestartAppListener; the field udpClient still holds
			// the failed scanner.
			udpClient.start(3000);
		}
		catch (SocketException e) {
			showMessageDialog(getString(R.string.txt_open_port_error), getString(R.string.txt_restart_app_system), new RestartAppListener(this));
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 reruns the full check, so the Wi-Fi state is read again after returning.
		switch(requestCode)
		{
			case 0:
				// 打开wifi
				checkWifiAndLoad();
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		
		progressView=(RoundProgressView) this.findViewById(R.id_activity_start.roundProgressView1);
		versionText = (TextView) this.findViewById(R.id_activity_start.tvVersion);
		versionText.setText(getString(R.string.app_name)+" v " + App.getInstance().versionName);
		checkWifiAndLoad();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// System.exit ends the whole process instead of only finishing this activity.
			System.exit(0);
			return true;
		}
		else
			return super.onKeyDown(keyCode, event);
	}
}
