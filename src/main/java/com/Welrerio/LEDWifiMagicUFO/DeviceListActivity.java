/*
 * Main screen: shows discovered LED controllers grouped in an expandable list and offers scanning,
 * settings, all on/off, group creation, and popup menus for groups and devices. onCreate either
 * attaches to an existing DeviceManager (observe it, draw the groups, start its updates) or calls
 * startScan, which shuts any manager down, resets the groups and runs a PortScanner whose results
 * go to ScanCallback. When the observed DeviceManager notifies, update() refreshes the adapter.
 * Opening a device or a group launches the tab activity for its device type, passing the address
 * list and a title. Power commands choose the legacy or current builder separately for each
 * device's version.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.Model.ListItem;
import com.Welrerio.LEDWifiMagicUFO.UserControl.MenuPopup;
import com.Welrerio.LEDWifiMagicUFO.adapter.GroupAdapter;
import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;
import com.Welrerio.LEDWifiMagicUFO.comm.LegacyCommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.PortScanner;
import com.Welrerio.LEDWifiMagicUFO.data.DeviceGroup;
import com.Welrerio.LEDWifiMagicUFO.data.DeviceUtil;
import com.common.wifi.WifiHelper;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Observable;
import java.util.Observer;

import smb.android.controls.SMBActivityBase;

public class DeviceListActivity extends SMBActivityBase implements Observer {
	LinearLayout		rootLayout;
	ExpandableListView	deviceList;
	ProgressBar			scanProgress;
	ImageButton			scanButton;
	ImageButton			settingButton;
	TextView			titleView;
	TextView			scanInfoView;
	TextView			emptyView;
	Button				allOnButton;
	Button				allOffButton;
	Button				addGroupButton;

	WifiHelper			wifiHelper;

	/**
	 * Raw list of DeviceGroup, rebuilt by showGroups and startScan. A group's index here is the id
	 * that showMoveToGroupMenu puts on its menu items.
	 */
	ArrayList groups;
	GroupAdapter groupAdapter;

	/**
	 * Works on a copy of the manager's devices. An empty copy gets an empty adapter; otherwise the
	 * devices are sorted, grouped by DeviceUtil, and shown through an adapter that sorts the
	 * groups.
	 */
	final void showGroups() {
		DeviceManager dm = DeviceManager.getInstance();
		ArrayList list = new ArrayList(dm.getDevices());
		
		if (list.size() == 0) {
			groups = new ArrayList<DeviceGroup>();
			groupAdapter = new GroupAdapter(this, groups);
			deviceList.setAdapter(groupAdapter);
		}
		else {
			Collections.sort(list, new DeviceSortComparator(this));
			groups = DeviceUtil.groupDevices(list, this);

			groupAdapter = new GroupAdapter(this, groups);
			groupAdapter.setComparator(new GroupSortComparator(this));
			deviceList.setAdapter(groupAdapter);

			// Replays each group's stored expanded state by index, so the new adapter shows groups
			// open or closed as DeviceGroup.isExpanded says.
			for (int i = 0; i < groups.size(); i++) {
				if (((DeviceGroup) groups.get(i)).isExpanded()) {
					deviceList.expandGroup(i);
				}
				else {
					deviceList.collapseGroup(i);
				}
			}
		}

	}

	/**
	 * Shows the loading indicator first, then starts DeviceLoadTask with the device address as its
	 * argument.
	 */
	static void connectDevice(DeviceListActivity activity, DeviceInfo device) {
		activity.showLoading(activity.getString(R.string.txt_Loading));
		new DeviceLoadTask(activity, device).execute(device.getAddress());
	}

	static void showGroupMenu(DeviceListActivity activity, DeviceGroup group) {
		ArrayList list = new ArrayList();
		// Item ids 1 (delete) and 2 (rename) are what GroupMenuPopup receives for the chosen
		// entry.
		list.add(new ListItem(1, activity.getString(R.string.LIST_Delete_Group)));
		list.add(new ListItem(2, activity.getString(R.string.txt_Rename)));
		MenuPopup popup = new GroupMenuPopup(activity, activity, group);
		popup.setItems(list);
		popup.showAt(activity.rootLayout);
	}

	/**
	 * Only RGBW, FISH and STRIP types open a screen; any other type falls through and nothing is
	 * started.
	 */
	private void openDeviceTab(String title, ArrayList list, int deviceType) {
		if (deviceType == DeviceInfo.TYPE_RGBW) {

			Intent intent = new Intent(this, TabRGBWActivity.class);
			intent.putStringArrayListExtra("AddressList", list);
			intent.putExtra("Title", title);

			startActivity(intent);

		}
		else if (deviceType == DeviceInfo.TYPE_FISH) {

			Intent intent = new Intent(this, TabFishActivity.class);
			intent.putStringArrayListExtra("AddressList", list);
			intent.putExtra("Title", title);

			startActivity(intent);

		}
		else if (deviceType == DeviceInfo.TYPE_STRIP) {

			Intent intent = new Intent(this, TabStripActivity.class);
			intent.putStringArrayListExtra("AddressList", list);
			intent.putExtra("Title", title);

			startActivity(intent);

		}
	}

	static void switchAll(boolean onOff) {
		DeviceManager dm = DeviceManager.getInstance();
		if (dm != null) {
			// Sends to a copy of the manager's device list; nothing happens when no manager
			// exists.
			sendPowerToAll(new ArrayList(dm.getDevices()), onOff);
		}
	}

	static void openSettings(DeviceListActivity activity) {
		activity.startActivityForResult(new Intent(activity, SettingActivity.class), 1);
	}

	static void showDeviceMenu(DeviceListActivity activity, DeviceInfo device) {
		// A device with a non-empty group name gets three items (remove, move, rename); an
		// ungrouped device gets two (add to group, rename), each with its own popup class.
		if (device.getGroupName() != null && !device.getGroupName().equalsIgnoreCase("")) {
			ArrayList list = new ArrayList();
			list.add(new ListItem(1, activity.getString(R.string.LIST_DeleteFrom_Group)));
			list.add(new ListItem(2, activity.getString(R.string.LIST_Move_Group)));
			list.add(new ListItem(3, activity.getString(R.string.txt_Rename)));
			MenuPopup popup = new GroupedDeviceMenuPopup(activity, activity, device);
			popup.setItems(list);
			popup.showAt(activity.rootLayout);
		}
		else {
			ArrayList list = new ArrayList();
			list.add(new ListItem(1, activity.getString(R.string.LIST_Add_To_Group)));
			list.add(new ListItem(2, activity.getString(R.string.txt_Rename)));
			MenuPopup popup = new DeviceMenuPopup(activity, activity, device);
			popup.setItems(list);
			popup.showAt(activity.rootLayout);
		}
	}

	static void openGroup(DeviceListActivity activity, DeviceGroup group) {
		// An empty group only shows a message. Otherwise the first device's type chooses the tab
		// screen for every address in the group.
		if (group.getDevices().size() <= 0) {
			activity.showMessage(activity.getString(R.string.LIST_No_devices), activity.getString(R.string.LIST_No_devices_Note));
		}
		else {
			DeviceInfo first = group.getDevices().get(0);
			ArrayList list = group.getAddressList();
			activity.openDeviceTab(group.getName(), list, first.getDeviceType());
		}
	}

	static void sendPowerToAll(ArrayList devices, boolean onOff) {
		DeviceManager dm = DeviceManager.getInstance();
		if (dm == null) return;

		byte[] data;

		// Each device gets its own command: version 2 builds a legacy power command, version 3 or
		// higher builds a CommandBuilder one, so a mixed list gets both formats.
		for (DeviceInfo di : (ArrayList<DeviceInfo>) devices) {
			if (di.getVersion() < 3) {
				data = LegacyCommandBuilder.buildPowerCommand(onOff);
				dm.send(di.getAddress(), data);
			}
			else {
				data = CommandBuilder.buildPowerCommand(onOff);
				dm.send(di.getAddress(), data);
			}
		}
	}

	static void showAddGroupDialog(DeviceListActivity activity) {
		activity.showInputDialog(activity.getString(R.string.LIST_Add_Group), activity.getString(R.string.LIST_Group_name), "",
				new AddGroupInputListener(activity));
	}

	static void openDevice(DeviceListActivity activity, DeviceInfo device) {
		ArrayList list = new ArrayList();
		list.add(device.getAddress());
		// A one-address list, titled with DeviceUtil's label for the device.
		activity.openDeviceTab(DeviceUtil.label(device), list, device.getDeviceType());
	}

	static void showRenameGroupDialog(DeviceListActivity activity, DeviceGroup group) {
		activity.showInputDialog(activity.getString(R.string.LIST_Rename_group_Title),
				activity.getString(R.string.LIST_Rename_group_Note), group.getName(), new RenameGroupListener(activity, group));
	}

	/**
	 * Shuts down any existing manager before scanning, and hides the list, the scan button and the
	 * empty view while the progress views show. If the scanner cannot open its socket, an error
	 * dialog with PortErrorListener replaces the scan.
	 */
	final void startScan() {
		DeviceManager dm = DeviceManager.getInstance();
		if (dm != null) dm.shutdown();

		if (groups != null) groups.clear();
		groups = new ArrayList();
		groupAdapter = new GroupAdapter(this, groups);

		WifiHelper wifiHelper = new WifiHelper(this);
		scanInfoView.setVisibility(View.VISIBLE);
		scanProgress.setVisibility(View.VISIBLE);
		deviceList.setVisibility(View.INVISIBLE);
		scanButton.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.INVISIBLE);

		// The scanner is given the phone's local IP and the broadcast IP that WifiHelper reports
		// for the current network.
		PortScanner portScanner = new PortScanner(wifiHelper.getLocalIp(), wifiHelper.getBroadcastIp());

		portScanner.setListener(new ScanCallback(this, portScanner, wifiHelper));

		try {
			portScanner.start(5000);
		} catch (SocketException e) {
			showErrorDialog(this.getString(R.string.txt_open_port_error), this.getString(R.string.txt_restart_app_system), new PortErrorListener(this));
		}

	}

	static void showRenameDeviceDialog(DeviceListActivity activity, DeviceInfo device) {
		activity.showInputDialog(activity.getString(R.string.LIST_Device_rename),
				activity.getString(R.string.LIST_Type_Device_rename), device.getName(), new RenameDeviceListener(activity, device));
	}

	static void showMoveToGroupMenu(DeviceListActivity activity, DeviceInfo device) {
		ArrayList list = new ArrayList();
		// Only custom groups are offered as targets. Each ListItem carries the group's index in
		// groups and the group itself.
		for (DeviceGroup group : (ArrayList<DeviceGroup>) activity.groups) {
			if (group.isCustomGroup()) {
				int index = activity.groups.indexOf(group);
				list.add(new ListItem(index, group.getName(), group));
			}
		}
		MenuPopup popup = new MoveToGroupPopup(activity, activity, device);
		popup.setItems(list);
		popup.showAt(activity.rootLayout);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_devicelist);

		rootLayout = (LinearLayout) findViewById(R.id_activity_devicelist.layoutRoot);
		deviceList = (ExpandableListView) findViewById(R.id_activity_devicelist.lstDevice);

		settingButton = (ImageButton) findViewById(R.id_activity_devicelist.btnSetting);
		scanButton = (ImageButton) findViewById(R.id_activity_devicelist.btn_Scan);

		scanProgress = (ProgressBar) findViewById(R.id_activity_devicelist.progBarScanning);

		titleView = (TextView) findViewById(R.id_activity_devicelist.tvTitle);
		scanInfoView = (TextView) findViewById(R.id_activity_devicelist.tvScanInfo);
		emptyView = (TextView) findViewById(R.id_activity_devicelist.tvempty);

		allOnButton = (Button) findViewById(R.id_activity_devicelist.btnAllON);
		allOffButton = (Button) findViewById(R.id_activity_devicelist.btnAllOFF);
		addGroupButton = (Button) findViewById(R.id_activity_devicelist.btnAddGroup);

		// The list switches to emptyView by itself when its adapter has no groups.
		deviceList.setEmptyView(emptyView);

		// The scan indicators stay hidden until startScan makes them visible.
		scanProgress.setVisibility(View.INVISIBLE);
		scanInfoView.setVisibility(View.INVISIBLE);

		scanButton.setOnClickListener(new ScanClickListener(this));
		settingButton.setOnClickListener(new SettingClickListener(this));
		deviceList.setOnGroupClickListener(new GroupClickListener(this));
		deviceList.setOnChildClickListener(new DeviceChildClickListener(this));
		deviceList.setOnItemLongClickListener(new DeviceLongClickListener(this));
		allOnButton.setOnClickListener(new AllOnClickListener(this));
		allOffButton.setOnClickListener(new AllOffClickListener(this));
		addGroupButton.setOnClickListener(new AddGroupClickListener(this));

		wifiHelper = new WifiHelper(this);

		// Registering as observer here is undone in onDestroy; without a manager the screen starts
		// a fresh scan instead.
		DeviceManager dm = DeviceManager.getInstance();
		if (dm != null) {
			dm.addObserver(this);
			showGroups();
			DeviceManager.getInstance().startUpdate();
		}
		else {
			startScan();
		}
	}

	@Override
	protected void onDestroy() {
		DeviceManager dm = DeviceManager.getInstance();
		if (dm != null) dm.deleteObserver(this);

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back shuts the manager down and ends the whole process with System.exit(0); returning
		// true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DeviceManager dm = DeviceManager.getInstance();
			if (dm != null) dm.shutdown();
			System.exit(0);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only the "FromStartActivity" action reattaches to an existing manager; any other intent,
		// including one with no action, starts a new scan.
		if (intent != null && intent.getAction() != null && intent.getAction().equalsIgnoreCase("FromStartActivity")) {
			DeviceManager dm = DeviceManager.getInstance();
			if (dm != null) {
				dm.addObserver(this);

				showGroups();
				DeviceManager.getInstance().startUpdate();
			}
		}
		else {
			startScan();
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		Log.d("LedController", "onStoponStoponStoponStop");
		super.onStop();
	}

	@Override
	public void update(Observable observable, Object data) {

		// The observer is only registered after showGroups has assigned groupAdapter, so the
		// adapter exists when notifications arrive.
		groupAdapter.notifyDataSetChanged();
	}

}
