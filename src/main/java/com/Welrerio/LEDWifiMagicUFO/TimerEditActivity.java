/*
 * Edits one timer for a set of devices. onCreate reads the addresses, type, minimum version and
 * existing timers from the intent, then picks the timer whose uniId matches EditUniID or else a
 * new default one. After that it wires the buttons and renders the timer with updateView. The
 * static helpers open time, repeat, mode and color popups anchored on layoutRoot, and refreshView
 * redraws the screen. For an existing timer, editItem is the same object held in timerItems, which
 * is why saveTimers appends editItem only when it is new.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.Model.TimerDetailItem;
import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.Model.SelectItem;
import com.Welrerio.LEDWifiMagicUFO.UserControl.ColorPickerPopup;
import com.Welrerio.LEDWifiMagicUFO.UserControl.ModePickerPopup;
import com.Welrerio.LEDWifiMagicUFO.UserControl.RepeatPickerPopup;
import com.Welrerio.LEDWifiMagicUFO.UserControl.TimePickerPopup;
import com.Welrerio.LEDWifiMagicUFO.View.MySwitch;
import com.Welrerio.LEDWifiMagicUFO.data.CustomModeStore;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

import smb.android.controls.SMBActivityBase;

public class TimerEditActivity extends SMBActivityBase{
	LinearLayout layoutRoot;
	Button btnCancel;
	Button btnSave;
	TextView tvTitle;
	TextView tvTime;
	ImageButton btnTime;
	TextView tvDayInfo;
	ImageButton btnWeekInfo;
	
	
	TextView tvRGBLable;
	TextView tvWWInfo;
	
	TextView tvPowerInfo;
	MySwitch switchPower;
	TextView tvRunMode;
	TextView tvStaticColor;
	LinearLayout layoutToModeInfo;
	ImageButton btnModeChange;
	LinearLayout layoutMode;
	
	String[] addresses;
	int deviceType;
	/**
	 * Fallback of 255 applies when the intent carries no MinDeviceVersion.
	 */
	int minVersion = 255;
	/**
	 * Raw list from the TimerItems parcelable extra; elements are cast to TimerDetailItem when
	 * searched.
	 */
	ArrayList timerItems;
	TimerDetailItem editItem;
	/**
	 * Set when editItem came from createDefault rather than from timerItems; saveTimers reads it
	 * to decide whether to append.
	 */
	boolean isNewItem = false;

	static void showTimePicker(TimerEditActivity activity) {
		TimePickerPopup popup = new TimerTimePopup(activity, activity);
		popup.setTime(activity.editItem.hour, activity.editItem.minute);
		popup.show(activity.layoutRoot);
	}

	static void refreshView(TimerEditActivity activity, TimerDetailItem item) {
		activity.updateView(item);
	}

	// Sends the existing timers, plus the edited one when it is new, to the devices
	static void saveTimers(TimerEditActivity activity, String[] addresses) {
		// Copying means the append does not alter timerItems itself. An existing item needs no
		// append because its object is already in the list.
		ArrayList list = new ArrayList<>(activity.timerItems);
		if (activity.isNewItem) {
			list.add(activity.editItem);
		}
		activity.showLoading(activity.getString(R.string.txt_Loading));
		new TimerSaveTask(activity, list, addresses).execute();
	}

	static void showRepeatPicker(TimerEditActivity activity) {
		ArrayList<SelectItem> list = new ArrayList<>();
		boolean[] days = activity.editItem.getRepeatDays();
		// Builds seven entries with ids 1 (Monday) to 7 (Sunday). Each flag is read from
		// repeatDays at id minus one, so that array must be Monday-first with at least seven
		// entries.
		for (int i = 1; i <= 7; i++) {
			String dayName = "";
			switch (i) {
				case 1:
					dayName = activity.getString(R.string.TIMER_Monday);
					break;
				case 2:
					dayName = activity.getString(R.string.TIMER_Tuesday);
					break;
				case 3:
					dayName = activity.getString(R.string.TIMER_Wednesday);
					break;
				case 4:
					dayName = activity.getString(R.string.TIMER_Thursday);
					break;
				case 5:
					dayName = activity.getString(R.string.TIMER_Friday);
					break;
				case 6:
					dayName = activity.getString(R.string.TIMER_Saturday);
					break;
				case 7:
					dayName = activity.getString(R.string.TIMER_Sunday);
					break;
				default:
					break;
			}
			SelectItem dayItem = new SelectItem(i, dayName);
			dayItem.setSelected(days[i - 1]);
			list.add(dayItem);
		}
		RepeatPickerPopup popup = new TimerRepeatPopup(activity, activity);
		popup.setTitle(activity.getString(R.string.TIMER_EditRepeat));
		popup.setItems(list);
		popup.show(activity.layoutRoot);
	}

	static void showModePicker(TimerEditActivity activity) {
		ModePickerPopup popup = new TimerModePopup(activity, activity, activity.deviceType);
		popup.setTitle(activity.getString(R.string.TIMER_EditMode_Title));
		popup.show(activity.layoutRoot);
	}

	static void showColorPicker(TimerEditActivity activity) {
		ColorPickerPopup popup = new TimerColorPopup(activity, activity);
		popup.setTitle(activity.getString(R.string.TIMER_EditMode_Title));
		popup.show(activity.layoutRoot);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timer_edit);
		deviceType = getIntent().getIntExtra("DeviceType", DeviceInfo.DEVICE_TYPE_RGBW);
		ArrayList<String> addLst = getIntent().getStringArrayListExtra("AddressList");
		// The array is sized to the list so toArray fills it rather than allocating another. A
		// missing AddressList extra throws on size().
		addresses = new String[addLst.size()];
		addresses = addLst.toArray(addresses);
		// The openers in TimerListActivity send no MinDeviceVersion, so when launched from there
		// minVersion stays 255.
		minVersion = getIntent().getIntExtra("MinDeviceVersion", 255);
		timerItems = getIntent().getParcelableArrayListExtra("TimerItems");
		String editUniID = getIntent().getStringExtra("EditUniID");
		
		TimerDetailItem foundItem = null;
		// Matching ignores case on uniId, and timerItems must be non-null whenever EditUniID is
		// given.
		if (editUniID != null) {
			for (Object obj : timerItems) {
				TimerDetailItem candidate = (TimerDetailItem) obj;
				if (candidate.uniId.equalsIgnoreCase(editUniID)) {
					foundItem = candidate;
					break;
				}
			}
		}
		editItem = foundItem;
		
		// A default item is used both when no id was sent and when the id matches nothing in
		// timerItems.
		if(editUniID == null || editItem == null) {
			editItem =TimerDetailItem.createDefault();
			isNewItem = true;
		}
		
		// Without a device manager, the screen returns to the device list, clearing activities
		// above it. It finishes before any view is bound, so no listener is set and updateView is
		// not called.
		if (DeviceManager.getInstance() == null) {
			Intent intent = new Intent(this, DeviceListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		else 
		{
			layoutRoot = (LinearLayout) findViewById(R.id_activity_timer_edit.layoutRoot);
			btnCancel = (Button) findViewById(R.id_activity_timer_edit.btnCancel);
			btnSave = (Button) findViewById(R.id_activity_timer_edit.btnSave);
			tvTitle = (TextView) findViewById(R.id_activity_timer_edit.tvTitle);
			tvTime = (TextView) findViewById(R.id_activity_timer_edit.tvTime);
			btnTime = (ImageButton) findViewById(R.id_activity_timer_edit.btnTime);
			tvDayInfo = (TextView) findViewById(R.id_activity_timer_edit.tvDayInfo);
			btnWeekInfo = (ImageButton) findViewById(R.id_activity_timer_edit.btnWeekInfo);
			tvPowerInfo = (TextView) findViewById(R.id_activity_timer_edit.tvPowerInfo);
			switchPower = (MySwitch) findViewById(R.id_activity_timer_edit.switchPower);
			tvRunMode = (TextView) findViewById(R.id_activity_timer_edit.tvRunMode);
			tvStaticColor = (TextView) findViewById(R.id_activity_timer_edit.tvStaticColor);
			tvRGBLable = (TextView) findViewById(R.id_activity_timer_edit.tvRGBLable);
			tvWWInfo = (TextView) findViewById(R.id_activity_timer_edit.tvWWInfo);
			layoutToModeInfo = (LinearLayout) findViewById(R.id_activity_timer_edit.layoutToModeInfo);
			btnModeChange = (ImageButton) findViewById(R.id_activity_timer_edit.btnModeChange);
			layoutMode = (LinearLayout) findViewById(R.id_activity_timer_edit.layoutMode);
			
			// These color labels start hidden; updateView shows them only for mode 0x61.
			tvStaticColor.setVisibility(View.GONE);
			tvRGBLable.setVisibility(View.GONE);
			tvWWInfo.setVisibility(View.GONE);
			
			switchPower.setOnCheckedChangeListener(new TimerPowerSwitchListener(this));
			btnTime.setOnClickListener(new TimerTimeClickListener(this));
			btnWeekInfo.setOnClickListener(new TimerRepeatClickListener(this));
			btnModeChange.setOnClickListener(new TimerModeClickListener(this));
			btnCancel.setOnClickListener(new TimerCancelClickListener(this));
			btnSave.setOnClickListener(new TimerSaveClickListener(this));
			
			updateView(editItem);
		}
	} 
	
	private void updateView(TimerDetailItem editItem) {
		// Pads to two digits, so hour 7 and minute 5 show as 07:05.
		DecimalFormat df = new DecimalFormat("00");
		tvTime.setText(df.format(editItem.hour) + ":" + df.format(editItem.minute));
		
		boolean[] day = editItem.getRepeatDays();
		if (TimerDetailItem.isOnce(day)) {
			// For a one-time timer the date is shown. The stored year is an offset added to 2000,
			// and each part is padded to two digits.
			tvDayInfo.setText(df.format(editItem.year + 2000) + "-" + df.format(editItem.month) + "-" + df.format(editItem.day));
		} else if (TimerDetailItem.isEveryDay(day)) {
			tvDayInfo.setText(getString(R.string.TIMER_Every_Day));
		} else {
			// For a partial week, all short day names appear in Monday-first order. Unselected
			// days are wrapped in a font tag with a fixed colour, and Html.fromHtml renders the
			// result.
			String info = "";
			for (int i= 0; i < day.length; i++) {
				boolean selected = day[i];
				String dayName = "";
				if (i == 0) {
					dayName = getString(R.string.TIMER_Mo) + " ";
				}
				else if (i == 1) {
					dayName = getString(R.string.TIMER_Tu) + " ";
				}
				else if (i == 2) {
					dayName = getString(R.string.TIMER_We) + " ";
				}
				else if (i == 3) {
					dayName = getString(R.string.TIMER_Th) + " ";
				}
				else if (i == 4) {
					dayName = getString(R.string.TIMER_Fr) + " ";
				}
				else if (i == 5) {
					dayName = getString(R.string.TIMER_Sa) + " ";
				}
				else if (i == 6) {
					dayName = getString(R.string.TIMER_Su) + " ";
				}
				if (selected) {
					info += dayName;
				} else {
					info += "<font color=\"#d9dce3\">" + dayName + "</font>";
				}
			}
			tvDayInfo.setText(Html.fromHtml(info));
		}
		

		
		// Power off hides the whole mode section. Power on shows it, then picks the detail row
		// from the mode value.
		if (!editItem.powerOn) {
			switchPower.setChecked(false);
			layoutMode.setVisibility(View.GONE);
			tvPowerInfo.setText(R.string.TIMER_Will_Trun_OFF);
		} else {
			switchPower.setChecked(true);
			layoutMode.setVisibility(View.VISIBLE);
			tvPowerInfo.setText(R.string.TIMER_Will_Trun_ON);
			// Mode 0 leaves the detail row INVISIBLE, which keeps its space, unlike GONE.
			if (editItem.mode == 0) {
				layoutToModeInfo.setVisibility(View.INVISIBLE);
				return;
			}
			// 0x61: static color with warm white level
			if (editItem.mode == 0x61) {
				layoutToModeInfo.setVisibility(View.VISIBLE); 
				tvStaticColor.setVisibility(View.VISIBLE);
				tvRGBLable.setVisibility(View.VISIBLE);
				tvWWInfo.setVisibility(View.VISIBLE);
				tvRunMode.setVisibility(View.GONE);
				// Masking keeps only the low eight bits, so a byte value of -1 becomes 255 before
				// Color.rgb.
				tvStaticColor.setBackgroundColor(Color.rgb(editItem.red & 0xFF, editItem.green & 0xFF, editItem.blue & 0xFF));
				
				// Example: warm 128 gives 128/255 ≈ 0.502, which rounds to 50%.
				float ww = (editItem.warm & 0xFF) / 255f;
				tvWWInfo.setText(getString(R.string.TIMER_WW_Lable) + " " + String.valueOf(Math.round(ww * 100))  + "%");
				return;
			}
			
			// Other modes are looked up in the custom mode store for the device type, and only the
			// RGBW lookup also receives this activity.
			SelectItem modeItem = null;
			if (deviceType == DeviceInfo.DEVICE_TYPE_RGBW) {
				modeItem = CustomModeStore.findRgbwMode(editItem.mode, this);
			}
			else if (deviceType == DeviceInfo.DEVICE_TYPE_RGB) {
				modeItem = CustomModeStore.findRgbMode(editItem.mode);
			}
			else if (deviceType == DeviceInfo.DEVICE_TYPE_STRIP) {
				modeItem = CustomModeStore.findStripMode(editItem.mode);
			}
			if (modeItem != null) {
				layoutToModeInfo.setVisibility(View.VISIBLE);
				tvStaticColor.setVisibility(View.GONE);
				tvRGBLable.setVisibility(View.GONE);
				tvWWInfo.setVisibility(View.GONE);
				tvRunMode.setVisibility(View.VISIBLE);
				tvRunMode.setText(modeItem.name);
				return;
			}
			// An unknown mode, or a device type with no lookup, leaves the row hidden but still
			// taking space.
			layoutToModeInfo.setVisibility(View.INVISIBLE);
		}
	}
}
