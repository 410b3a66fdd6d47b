/*
 * Control screen for aquarium-type devices: one tab hosts LEDAquariumFragment, with the address
 * list, device type and minimum device version in its arguments. initContent opens
 * TimerListActivity with the same device type and version. onCreate looks up the first address
 * and, if the device is known, shows a loading indicator and runs LoadTabsTask on its IP.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Intent;
import android.os.Bundle;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

import java.util.ArrayList;
import java.util.Arrays;

public class TabFishActivity extends LEDControlTabFragmentActivityBase {
	/**
	 * Fixed to TYPE_AQUARIUM and passed to both the tab arguments and the timer screen.
	 */
	int deviceType = DeviceInfo.TYPE_AQUARIUM;
	@Override
	protected final void initTabs() {
		
		// initTabs reads "AddressList" from the intent, while initContent rebuilds the list from
		// the addresses array.
		ArrayList<String> addressList = this.getIntent().getStringArrayListExtra("AddressList");
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("AddressList", addressList);
		bundle.putInt("DeviceType", this.deviceType);
		bundle.putInt("MinDeviceVersion", this.minDeviceVersion);
		addTab(getString(R.string.TAB_RGB_COLORS), "TAB_Fish", R.drawable.sel_img_tab_color, LEDAquariumFragment.class, bundle);
	}
	
	@Override
	protected final void initContent() {
		// 启动timer界面
		Intent timerList = new Intent(this, TimerListActivity.class);
		timerList.putStringArrayListExtra("AddressList",  new ArrayList<String>(Arrays.asList(addresses)));
		timerList.putExtra("DeviceType", this.deviceType);
		timerList.putExtra("MinDeviceVersion", this.minDeviceVersion);
		startActivity(timerList);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only addresses[0] is looked up, so the array must hold at least one entry; if that
		// device is unknown, no loading or task starts.
		DeviceInfo devInfo = DeviceManager.getInstance().getDevice(addresses[0]);
		if(devInfo != null)
		{
			String ipAddress = devInfo.getIpAddress();
			showLoading(getString(R.string.txt_Loading));
			new LoadTabsTask(this).execute(ipAddress);
		}
	}	
}
