/*
 * Builds the control screen for RGBW devices. initTabs registers five tabs that all receive one
 * shared bundle holding the address list, the RGBW type and the minimum device version.
 * initContent opens the timer list for the same addresses. onCreate, when the device manager knows
 * the first address, shows a loading indicator and starts a background load keyed by that device's
 * MAC. updateColorsTab forwards a loaded state to the colors tab by its tag.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Intent;
import android.os.Bundle;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.Model.LightState;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabRGBWActivity extends LEDControlTabFragmentActivityBase {
    /**
     * Used only by initContent for the timer-list intent; initTabs writes the RGBW constant into
     * the bundle directly.
     */
    int deviceType = DeviceInfo.DEVICE_TYPE_RGBW;

    // Passes the loaded device state on to the colors tab, if it has been created
    static void updateColorsTab(TabRGBWActivity activity, LightState state) {
        // The lookup uses the same tag that initTabs passes to addTab, so renaming one side makes
        // this always find nothing. The cast relies on that tag holding an LEDRGBWBothFragment.
        LEDRGBWBothFragment fragment = (LEDRGBWBothFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TAB_RGB_COLORS");
        if (fragment != null) {
            fragment.showLightState(state);
        }
    }

	@Override
    protected final void initTabs() {
    	// The list is read from the launching intent rather than from this.addresses, and one
    	// bundle instance is shared by every tab.
    	ArrayList<String> addresses = getIntent().getStringArrayListExtra("AddressList");
    	Bundle bundle = new Bundle();
    	bundle.putStringArrayList("AddressList", addresses);
    	bundle.putInt("DeviceType", DeviceInfo.DEVICE_TYPE_RGBW);
    	bundle.putInt("MinDeviceVersion", this.minDeviceVersion);
        addTab(getString(R.string.TAB_RGB_COLORS), "TAB_RGB_COLORS", R.drawable.sel_img_tab_color, LEDRGBWBothFragment.class, bundle);
        addTab(getString(R.string.TAB_RGB_WARM), "TAB_RGB_WARM", R.drawable.sel_img_tab_warm, LEDWarmWhileFragment.class, bundle);
        addTab(getString(R.string.TAB_RGB_FUNCTIONS), "TAB_RGB_FUNCTIONS", R.drawable.sel_img_tab_function, LEDFunctionsFragment.class, bundle);
        addTab(getString(R.string.TAB_RGB_MUSIC), "TAB_RGB_MUSIC", R.drawable.sel_img_tab_music, LEDMusicFragment.class, bundle);
        addTab(getString(R.string.TAB_RGB_CUSTOMS), "TAB_RGB_CUSTOMS", R.drawable.sel_img_tab_custom, LEDCustomModeListFragment.class, bundle);
    }
	@Override
	protected final void initContent() {
		Intent intent = new Intent(this, TimerListActivity.class);
		// The base class keeps the addresses as an array, so they are copied into an ArrayList for
		// putStringArrayListExtra.
		final List<String> addresses = Arrays.asList(this.addresses);
		intent.putStringArrayListExtra("AddressList", new ArrayList<String>(addresses));
		intent.putExtra("DeviceType", deviceType);
		intent.putExtra("MinDeviceVersion", this.minDeviceVersion);
		startActivity(intent);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the first address is queried, so an empty addresses array throws here. If the
		// manager does not know that device, no loading indicator or task is started.
		DeviceInfo firstDeviceInfo = DeviceManager.getInstance().getDevice(addresses[0]);
		if (firstDeviceInfo != null) {
			final String mac = firstDeviceInfo.getMacAddress();
			showLoading(getString(R.string.txt_Loading));
			new TabRGBWLoadTask(this).execute(mac);
		}
	}
}
