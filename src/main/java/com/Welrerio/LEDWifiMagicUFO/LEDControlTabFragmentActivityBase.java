/*
 * Base activity for the tabbed LED control screens; it reads the target addresses and a title from
 * the launching intent, works out the lowest protocol version among known devices, and sets up a
 * FragmentTabHost with a header bar. Subclasses supply initTabs, which calls addTab to fill the
 * tab host, and initContent, which the header's timer button triggers. The header's power switch
 * sends a power command in the legacy or current format chosen by minDeviceVersion. After the tabs
 * exist, the tab strip is moved into a horizontal scroll view and each tab is sized so that at
 * most five fit across the screen.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;
import com.Welrerio.LEDWifiMagicUFO.comm.LegacyCommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.UserControl.LEDHeadView;

import java.util.ArrayList;

import smb.android.controls.SMBFragmentActivity;

public abstract class LEDControlTabFragmentActivityBase extends SMBFragmentActivity {
    /**
     * minDeviceVersion starts at 0xFF and is lowered in onCreate to the smallest version of any
     * known device; devices below version 3 get the legacy command format.
     */
    String [] addresses;
    int minDeviceVersion = 0xFF;
    private String title;

    private FragmentTabHost tabHost;
    private LayoutInflater inflater;
    LEDHeadView headView;

    /**
     * The header's power state is updated only after a command was handed to a non-null
     * DeviceManager, so the switch does not change when no manager exists.
     */
    private void setPower(boolean on) {
        DeviceManager manager = DeviceManager.getInstance();
        if (manager != null) {
            if (minDeviceVersion < 3) {
                byte[] command = LegacyCommandBuilder.buildPowerCommand(on);
                manager.send(addresses, command);
            } else {
                byte[] command = CommandBuilder.buildPowerCommand(on);
                manager.send(addresses, command);
            }
            headView.setPowerState(on);
        }
    }

    public final LEDHeadView getHeadView() {
        return headView;
    }

    /**
     * Needs tabHost and inflater from onCreate, so it is meant to be called from initTabs; the
     * indicator is a custom view that holds the inactive icon and the label.
     */
    public final void addTab(String label, String tag, int inactiveResId, Class<?> className, Bundle args) {
        View tabItemView = inflater.inflate(R.layout.uc_tab_item, null);

        ImageView tabItemImage = (ImageView) tabItemView
                .findViewById(R.id_uc_tab_item.ivImage);
        TextView tabItemText = (TextView) tabItemView
                .findViewById(R.id_uc_tab_item.tvItemText);
        tabItemImage.setImageResource(inactiveResId);
        tabItemText.setText(label);

        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag).setIndicator(tabItemView);
        tabHost.addTab(tabSpec, className, args);
    }

    protected abstract void initTabs();

    protected abstract void initContent();

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);

        // The intent must carry "AddressList"; the array copy is what DeviceManager.send expects.
        ArrayList<String> addressList = this.getIntent()
                .getStringArrayListExtra("AddressList");
        addresses = new String[addressList.size()];
        addresses = addressList.toArray(addresses);
        title = this.getIntent().getStringExtra("Title");

        // Addresses that DeviceManager does not know are skipped; for versions 4, 2 and 5 the
        // result is 2 (legacy), and with no known device it stays 0xFF (current format).
        for (String addr : addresses) {
            DeviceInfo deviceInfo = DeviceManager.getInstance().getDevice(addr);
            if(deviceInfo != null) {
                if (deviceInfo.getVersion() < minDeviceVersion) {
                    minDeviceVersion = deviceInfo.getVersion();
                }
            }
        }

        inflater = LayoutInflater.from(this);

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        headView = (LEDHeadView) findViewById(R.id_activity_tab.headerView);
        headView.setTitle(title);
        // The power switch goes to setPower, and the timer button only triggers the subclass's
        // initContent.
        headView.setOnHeadBtnListener(new LEDHeadView.LEDHeadBtnListener() {
            @Override
            public void onSwitch(boolean on) {
                setPower(on);
            }

            @Override
            public void onTimer() {
                initContent();
            }
        });
        // Must run after tabHost.setup, and before the measuring below, which counts the tabs it
        // added.
        initTabs();

        // set a tab can be scroll
        TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        // The scroll view is inserted at the tab widget's old index 0, and the widget is removed
        // before being added to the scroll view, because a view can have only one parent.
        LinearLayout childTabWidget = (LinearLayout) tabWidget.getParent();
        HorizontalScrollView hs = new HorizontalScrollView(this);
        hs.setLayoutParams( new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.WRAP_CONTENT) );
        childTabWidget.addView(hs, 0);
        childTabWidget.removeView(tabWidget);
        hs.addView(tabWidget);
        hs.setHorizontalScrollBarEnabled(false);

        int tabCount = tabHost.getTabWidget().getChildCount();
        int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        int itemWidth;
        // Up to five tabs share the screen width, and more keep a fifth each and scroll; with 1080
        // pixels, three tabs are 360 wide and eight tabs are 216 wide.
        if (tabCount <= 5) {
            itemWidth = screenWidth / tabCount;
        }	else {
            itemWidth = screenWidth / 5;
        }
        for (int i = 0; i < tabCount; i++) {
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().width = itemWidth;
        }
    }
}
