/*
 * Builds the control screen for strip devices with four tabs, functions first, each given the same
 * bundle of addresses, strip type and minimum version. initContent opens the timer list for these
 * addresses. onCreate starts a background load keyed by the first device's MAC behind a loading
 * indicator.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Intent;
import android.os.Bundle;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabStripActivity extends LEDControlTabFragmentActivityBase {
    int deviceType = DeviceInfo.DEVICE_TYPE_STRIP;
    
	@Override
    protected final void initTabs() {
    	ArrayList<String> addresses = getIntent().getStringArrayListExtra("AddressList");
    	Bundle bundle = new Bundle();
    	bundle.putStringArrayList("AddressList", addresses);
    	// The type comes from the deviceType field here, so changing that field changes what every
    	// tab and the timer list receive.
    	bundle.putInt("DeviceType", deviceType);
    	bundle.putInt("MinDeviceVersion", this.minDeviceVersion);
    	
    	addTab(getString(R.string.TAB_RGB_FUNCTIONS), "TAB_RGB_FUNCTIONS", R.drawable.sel_img_tab_function, LEDStripFragment.class, bundle);
    	addTab(getString(R.string.TAB_RGB_COLORS), "TAB_RGB_COLORS", R.drawable.sel_img_tab_color, LEDRGBFragment.class, bundle);
    	addTab(getString(R.string.TAB_RGB_MUSIC), "TAB_RGB_MUSIC", R.drawable.sel_img_tab_music, LEDMusicFragment.class, bundle);
        addTab(getString(R.string.TAB_RGB_CUSTOMS), "TAB_RGB_CUSTOMS", R.drawable.sel_img_tab_custom, LEDCustomModeListFragment.class, bundle);
        
    }
	@Override
	protected final void initContent() {
		Intent intent = new Intent(this, TimerListActivity.class);
		// The array is copied because the intent extra needs an ArrayList.
		final List<String> addresses = Arrays.asList(this.addresses);
		intent.putStringArrayListExtra("AddressList", new ArrayList<String>(addresses));
		intent.putExtra("DeviceType", deviceType);
		intent.putExtra("MinDeviceVersion", this.minDeviceVersion);
		startActivity(intent);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// At least one address is required, or this throws. No load starts when the manager lacks
		// the device.
		DeviceInfo firstDeviceInfo = DeviceManager.getInstance().getDevice(addresses[0]);
		if (firstDeviceInfo != null) {
			final String mac = firstDeviceInfo.getMacAddress();
			showLoading(getString(R.string.txt_Loading));
			new TabStripLoadTask(this).execute(mac);
		}
	}
}
