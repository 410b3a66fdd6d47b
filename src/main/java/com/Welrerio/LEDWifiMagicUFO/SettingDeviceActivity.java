/*
 * Shows and edits the settings of one LED controller, identified by the "IpAddress" extra: its
 * name, time, station mode, access-point security, wire order, restart and factory defaults.
 * onCreate resolves the IP to a DeviceInfo through DeviceManager and finishes early if the manager
 * or the device is missing. It then binds the views, blanks the text fields and calls
 * reloadDevice. Most actions follow one pattern: a listener calls a static helper, which shows a
 * loading indicator and runs an async task on the device's IP. updateStatus draws a DeviceStatus
 * onto the views. The fields ipAddress, ledDeviceInfo and deviceStatus are shared state that the
 * helpers read.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.Model.WireSortItem;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;
import com.Welrerio.LEDWifiMagicUFO.Communication.CommandSender;
import com.Welrerio.LEDWifiMagicUFO.Communication.DeviceStatus;
import com.Welrerio.LEDWifiMagicUFO.data.DeviceUtil;
import com.Welrerio.LEDWifiMagicUFO.UserControl.ControlPanel;
import com.Welrerio.LEDWifiMagicUFO.UserControl.SelectDialog;

import java.util.ArrayList;

import smb.android.controls.AutofitTextView;
import smb.android.controls.SMBActivityBase;

@SuppressWarnings("rawtypes")
public class SettingDeviceActivity extends SMBActivityBase {
	ImageButton backButton;
	TextView aboutInfoText;
	TextView deviceNameText;
	ImageButton deviceNameButton;
	TextView deviceTimeText;
	LinearLayout staLayout;
	TextView staInfoText;
	TextView staPasswordText;
	Button staChangeButton;
	CheckBox staCheckBox;
	TextView apSsidText;
	TextView apPasswordText;
	Button apChangeButton;
	AutofitTextView securityLabel;
	LinearLayout securityLayout;
	Button restartButton;
	Button loadDefaultButton;
	LinearLayout rootLayout;
	LinearLayout wireSortLayout;
	TextView  wireSortText;
	ImageButton  wireSortButton;
	
	
	/**
	 * Key used to find ledDeviceInfo, and the argument given to the fetch, save, password, default
	 * and restart tasks.
	 */
	String ipAddress;
	DeviceInfo ledDeviceInfo;
	/**
	 * Status given to the access-point control panel, and drawn again when the Wi-Fi screen
	 * returns with request code 0.
	 */
	DeviceStatus deviceStatus;

	ControlPanel controlPanel;
	
	private void startWifiSetting(DeviceInfo ledDeviceInfo)
	{
		Intent wifiSettingIntent = new Intent(this, SettingWifiActivity.class);
		// DeviceInfo travels as an extra; SettingWifiActivity reads it back with
		// getSerializableExtra.
		wifiSettingIntent.putExtra("LedDeviceInfo", ledDeviceInfo);
		// Request code 0 matches the case in onActivityResult that draws deviceStatus again.
		startActivityForResult(wifiSettingIntent, 0);
	}
	static void loadStaPassword(SettingDeviceActivity activity)
	{
		activity.showLoading(activity.getString(R.string.txt_Loading));
		// The loading indicator is shown before StaPasswordTask starts on this device's IP.
		new StaPasswordTask(activity).execute(activity.ipAddress);
	}
	static void startWifiSettingFor(SettingDeviceActivity activity, DeviceInfo deviceInfo)
	{
		activity.startWifiSetting(deviceInfo);
	}
	// 修改设备名称并保存
	static void renameDevice(SettingDeviceActivity activity, DeviceInfo deviceInfo, String newName)
	{
		// Updates the in-memory DeviceInfo, saves the name through DeviceUtil, then refreshes the
		// label, so the screen and storage agree.
		deviceInfo.setName(newName);
		DeviceUtil.saveDeviceName(deviceInfo, newName, activity);
		activity.deviceNameText.setText(newName);
	}
	static void showStatus(SettingDeviceActivity activity, DeviceStatus status)
	{
		activity.updateStatus(status);
	}
	static void loadDeviceTime(SettingDeviceActivity activity, String ip)
	{
		// The time field shows the loading text while DeviceTimeTask runs for the given ip.
		activity.deviceTimeText.setText(activity.getString(R.string.txt_Loading));
		new DeviceTimeTask(activity).execute(ip);
	}
	// 重新加载设备
	final void reloadDevice()
	{
		showLoading(getString(R.string.txt_Loading));
		new FetchDeviceTask(this).execute(ipAddress);
	}
	// 显示控制面板
	public final void showControlPanel()
	{
		// Each call builds a new panel and replaces any earlier one held in controlPanel; the
		// panel starts from the current deviceStatus.
		controlPanel = new ApControlPanel(this, this);
		controlPanel.setStatus(deviceStatus);
		controlPanel.show(rootLayout);
	}
	public final void saveSettings(String newSta, boolean useSta, String newPassword)
	{
		showLoading(getString(R.string.txt_Loading));
		// The new station SSID, the flag and the password go into the task's constructor; only the
		// IP is passed to execute.
		new SaveSettingsTask(this, newSta, useSta, newPassword).execute(ipAddress);
	}
	// 更新界面上的状态信息
	private void updateStatus(DeviceStatus deviceStatus)
	{
		// A null or empty name (compared ignoring case against "") falls back to the device ID, so
		// the label is never blank.
		String devName = ledDeviceInfo.getName();
		if(devName == null || devName.equalsIgnoreCase(""))
			deviceNameText.setText(ledDeviceInfo.getDeviceId());
		else
			deviceNameText.setText(devName);
			
		// The about line is "ip/deviceId", built from the same DeviceInfo.
		aboutInfoText.setText(ledDeviceInfo.getIpAddress()+"/" + ledDeviceInfo.getDeviceId());
		
		// The wire-order row appears only for TYPE_WITH_WIRE_SORT devices; onCreate hides it until
		// this decides.
		if(ledDeviceInfo.getDeviceType() == DeviceInfo.TYPE_WITH_WIRE_SORT){
			wireSortLayout.setVisibility(View.VISIBLE);				
			wireSortText.setText(ledDeviceInfo.getWireSortName());			
		}else{
			wireSortLayout.setVisibility(View.GONE);				
		}
		
		// Station
	
		if (deviceStatus.staEnabled)
		{
			staCheckBox.setChecked(true);
			staLayout.setVisibility(View.VISIBLE);
			// Only staState 2 counts as connected; every other value shows the SSID as
			// disconnected.
			if(deviceStatus.staState == 2)
				staInfoText.setText(deviceStatus.staSsid + " (" + getString(R.string.str_Connected) +")");
			else
				staInfoText.setText(deviceStatus.staSsid + " (" + getString(R.string.str_Disconnected) +")");
			// When the station encryption is "NONE" (any case), the text reads "(NONE)"; otherwise
			// the password is masked and a hint line is added.
			if(deviceStatus.staEncryption.equalsIgnoreCase("NONE"))
				staPasswordText.setText("(NONE)");
			else
				staPasswordText.setText("********\n"  + getString(R.string.SETTINGS_SHOWPASSWARD));				
		}
		else
		{
			staCheckBox.setChecked(false);
			staInfoText.setText(getString(R.string.str_No));
			staLayout.setVisibility(View.GONE);
		}
		
		// AP
	
		if(deviceStatus.staEnabled)
		{
			// 开启station的话，隐藏AP
			securityLabel.setVisibility(View.GONE);
			securityLayout.setVisibility(View.GONE);
		}
		else
		{
			securityLabel.setVisibility(View.VISIBLE);
			securityLayout.setVisibility(View.VISIBLE);
			
			apSsidText.setText(deviceStatus.apSsid);
			// An AP encryption of "NONE" shows "No"; otherwise the AP password is shown as plain
			// text after "Yes".
			if(deviceStatus.apEncryption.equalsIgnoreCase("NONE"))
				apPasswordText.setText(getString(R.string.str_No));
			else
				apPasswordText.setText(getString(R.string.str_Yes) + ", " + getString(R.string.str_Password) + ":" + deviceStatus.apPassword);
		}
	}
	static void loadDefaultSettings(SettingDeviceActivity activity)
	{
		activity.showLoading(activity.getString(R.string.txt_Loading));
		// Same pattern as the other actions: loading indicator first, then LoadDefaultTask on
		// ipAddress.
		new LoadDefaultTask(activity).execute(activity.ipAddress);
	}
	// 显示修改设备名称的对话框
	static void showRenameDialog(SettingDeviceActivity activity, DeviceInfo deviceInfo)
	{
		String deviceId = deviceInfo.getDeviceId();
		EditText nameEdit = new EditText(activity);
		// The edit box starts with the current name, and the device ID is the dialog message, so
		// the user can still identify the device after clearing the name.
		nameEdit.setText(deviceInfo.getName());
		nameEdit.setHint(activity.getString(R.string.Input_device_name));
		new AlertDialog.Builder(activity).setTitle(R.string.str_device_name).setMessage(deviceId).setView(nameEdit)
			.setPositiveButton(R.string.str_confirm, new RenameConfirmListener(activity, nameEdit, deviceInfo))
			.setNegativeButton(R.string.str_cancel, new RenameCancelListener(activity)).show();
	}
	static void confirmRestart(SettingDeviceActivity activity, String message)
	{
		// The device restarts only after the user confirms; RestartConfirmListener handles the
		// confirmation.
		activity.showConfirmDialog(activity.getString(R.string.java_Confirm_restart_device), message, new RestartConfirmListener(activity));
	}
	static void restartDevice(SettingDeviceActivity activity)
	{
		activity.showLoading(activity.getString(R.string.txt_Loading));
		new RestartDeviceTask(activity).execute(activity.ipAddress);
	}
	static void startWifiSettingForDevice(SettingDeviceActivity activity)
	{
		activity.startWifiSetting(activity.ledDeviceInfo);
	}
	// 显示线序选择对话框
	static void showWireSortDialog(SettingDeviceActivity activity)
	{
		// Fixed list of the six wire orders, each pairing a DeviceInfo constant with its label, in
		// the order shown to the user.
		ArrayList wireSortItems = new ArrayList();
		wireSortItems.add(new WireSortItem(DeviceInfo.WIRE_SORT_RGB, "RGB"));
		wireSortItems.add(new WireSortItem(DeviceInfo.WIRE_SORT_RBG, "RBG"));
		wireSortItems.add(new WireSortItem(DeviceInfo.WIRE_SORT_GRB, "GRB"));
		wireSortItems.add(new WireSortItem(DeviceInfo.WIRE_SORT_GBR, "GBR"));
		wireSortItems.add(new WireSortItem(DeviceInfo.WIRE_SORT_BRG, "BRG"));
		wireSortItems.add(new WireSortItem(DeviceInfo.WIRE_SORT_BGR, "BGR"));
		SelectDialog wireSortDialog = new WireSortDialog(activity, activity);
		wireSortDialog.setItems(wireSortItems);
		wireSortDialog.show(activity.rootLayout);
	}
	// 显示等待设备重启的进度对话框
	static void waitForDeviceReset(SettingDeviceActivity activity)
	{
		// The horizontal dialog cannot be cancelled. Its maximum is CommandSender.STEPS, and
		// DeviceResetProgressListener advances it while CommandSender runs.
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage(activity.getString(R.string.java_reseting_wait));
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(CommandSender.STEPS);
		progressDialog.setCancelable(false);
		progressDialog.show();
		CommandSender commandSender = new CommandSender();
		commandSender.setListener(new DeviceResetProgressListener(activity, progressDialog));
		commandSender.start();
	}
	// 重载OnActivityResult
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0, the Wi-Fi screen, is handled; it draws the stored deviceStatus
		// again and ignores resultCode and data.
		switch(requestCode)
		{
			case 0:
				// WiFi重新联机返回
				updateStatus(deviceStatus);
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settging_dev);
		// 检查是否存在设备，如果不存在则转到设备列表界面
		if(DeviceManager.getInstance() == null)
		{
			Intent deviceListIntent = new Intent(this, DeviceListActivity.class);
			deviceListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(deviceListIntent);
			finish();
		}
		else
		{
			// 获取参数
			ipAddress = this.getIntent().getStringExtra("IpAddress");
			
			// 检查设备信息是否存在
			ledDeviceInfo = DeviceManager.getInstance().getDevice(ipAddress);
			// An unknown IP shows a toast naming that IP and closes the screen before any view is
			// bound.
			if(ledDeviceInfo == null)
			{
				Toast.makeText(this, getString(R.string.java_can_not_find_ip) + ":"+ipAddress +"," +getString(R.string.java_pls_restart_appp), Toast.LENGTH_LONG).show();
				finish();
			}
			else
			{
				backButton = (ImageButton)this.findViewById(R.id_activity_settging_dev.btnBack);
				aboutInfoText = (TextView)this.findViewById(R.id_activity_settging_dev.tvAboutInfo);
				deviceNameText = (TextView)this.findViewById(R.id_activity_settging_dev.tvDeviceName);
				deviceNameButton = (ImageButton)this.findViewById(R.id_activity_settging_dev.btnDeviceName);
				deviceTimeText = (TextView)this.findViewById(R.id_activity_settging_dev.tvDeviceTime);
				
				staLayout = (LinearLayout)this.findViewById(R.id_activity_settging_dev.layoutSTA);
				staInfoText = (TextView)this.findViewById(R.id_activity_settging_dev.tvSTAInfo);
				staPasswordText = (TextView)this.findViewById(R.id_activity_settging_dev.tvSTAPassword);
				staChangeButton = (Button)this.findViewById(R.id_activity_settging_dev.btnSTAChange);
				staCheckBox = (CheckBox)this.findViewById(R.id_activity_settging_dev.chkSTACheck);
		
				apSsidText = (TextView)this.findViewById(R.id_activity_settging_dev.tvAP_SSID);
				apPasswordText = (TextView)this.findViewById(R.id_activity_settging_dev.tvAPPassword);
				apChangeButton = (Button)this.findViewById(R.id_activity_settging_dev.btnAPChange);
				securityLabel = (AutofitTextView)this.findViewById(R.id_activity_settging_dev.tvSecurityLable);
				securityLayout = (LinearLayout)this.findViewById(R.id_activity_settging_dev.layoutSecurity);
				
				restartButton = (Button)this.findViewById(R.id_activity_settging_dev.btnRestart);
				loadDefaultButton = (Button)this.findViewById(R.id_activity_settging_dev.btnLoadDefault);
				rootLayout = (LinearLayout)this.findViewById(R.id_activity_settging_dev.layoutRoot);
				
				wireSortLayout = (LinearLayout)this.findViewById(R.id_activity_settging_dev.layoutWireSort);
				wireSortText = (TextView)this.findViewById(R.id_activity_settging_dev.tvWireSort);
				wireSortButton = (ImageButton)this.findViewById(R.id_activity_settging_dev.btnWireSort);
				wireSortLayout.setVisibility(View.GONE);
				
				
				// Text fields start empty until a status arrives and updateStatus fills them.
				aboutInfoText.setText("");
				deviceNameText.setText("");
				staInfoText.setText("");
				staPasswordText.setText("");
				apSsidText.setText("");
				apPasswordText.setText("");
				
				backButton.setOnClickListener(new DeviceSettingBackClickListener(this));
				restartButton.setOnClickListener(new RestartClickListener(this));
				loadDefaultButton.setOnClickListener(new LoadDefaultClickListener(this));
				staCheckBox.setOnClickListener(new StaCheckChangeListener(this));
				staChangeButton.setOnClickListener(new StaChangeClickListener(this));
				apChangeButton.setOnClickListener(new ApChangeClickListener(this));
				
				deviceNameButton.setOnClickListener(new DeviceNameClickListener(this));
				wireSortButton.setOnClickListener(new WireSortClickListener(this));
				
				staPasswordText.setOnClickListener(new StaPasswordClickListener(this));

				// Starts the first status load; the security section is hidden below, and
				// updateStatus shows it again when station mode is off.
				reloadDevice();
	
				securityLabel.setVisibility(View.GONE);
				securityLayout.setVisibility(View.GONE);
			}
		}
	}
}
