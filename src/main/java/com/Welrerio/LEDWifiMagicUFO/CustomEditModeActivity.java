/*
 * Edits one custom lighting mode (a name, the colors in colorView, a speed and a transition type)
 * and stores it again. onCreate sends the user back to DeviceListActivity when no DeviceManager
 * instance exists. Otherwise it binds the views, reads the target addresses and device details
 * from the intent, loads or creates customMode, and shows it with showMode. sendPreview builds a
 * command from the current widget values and sends it to every address in addressList without
 * storing anything. saveMode copies the widget values into customMode, persists the mode and then
 * its color entries, and closes the screen. The listeners attached in onCreate are each given this
 * activity.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.View.Color16View;
import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;
import com.Welrerio.LEDWifiMagicUFO.comm.LegacyCommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.data.ColorEntry;
import com.Welrerio.LEDWifiMagicUFO.data.ColorEntryStore;
import com.Welrerio.LEDWifiMagicUFO.data.CustomMode;
import com.Welrerio.LEDWifiMagicUFO.data.CustomModeStore;
import com.Welrerio.LEDWifiMagicUFO.data.ModeSaver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import smb.android.controls.AutofitTextView;
import smb.android.controls.SMBActivityBase;

public class CustomEditModeActivity extends SMBActivityBase {
	ImageButton		backButton;
	Button			saveButton;
	AutofitTextView	titleView;

	EditText	nameEdit;

	Color16View			colorView;
	RadioGroup			modeGroup;
	RadioButton			gradualRadio;
	RadioButton			jumpRadio;
	RadioButton			strobeRadio;
	SeekBar				speedBar;
	TextView			speedValueView;

	String[]		addressList;
	String			title;
	int				deviceType;
	/**
	 * Defaults to 0xff (255), which is not below 3, so when the intent has no "MinDeviceVersion"
	 * extra, sendPreview uses CommandBuilder rather than the legacy builder.
	 */
	int				minDeviceVersion = 0xff;

	/**
	 * Set once in onCreate, either found by id or newly created; saveMode changes this same object
	 * in place before persisting it.
	 */
	CustomMode		customMode;

	/**
	 * Maps the checked radio id to a CustomModeStore constant. An unknown id, or no checked button
	 * (-1), yields MODE_DEFAULT.
	 */
	final int getSelectedMode() {
		return modeGroup.getCheckedRadioButtonId() == R.id_activity_custom_mode.rb_Gradual ? CustomModeStore.MODE_GRADUAL : modeGroup.getCheckedRadioButtonId() == R.id_activity_custom_mode.rb_Juimp ? CustomModeStore.MODE_JUMP : modeGroup
				.getCheckedRadioButtonId() == R.id_activity_custom_mode.rb_Strobe ? CustomModeStore.MODE_STROBE : CustomModeStore.MODE_DEFAULT;
	}

	// sends the edited colors, speed and mode to the devices without saving them
	static void sendPreview(CustomEditModeActivity activity) {
		// A zeroed 16-element array, passed as the builders' second color argument next to the
		// edited colors.
		int[] blankColors = new int[16];
		int[] colors = activity.colorView.getColors();
		int speed = activity.speedBar.getProgress();
		int mode = activity.getSelectedMode();
		// Picks the wire format by version: for example, 2 goes through LegacyCommandBuilder,
		// while 3 or the 0xff default goes through CommandBuilder.
		if (activity.minDeviceVersion < 3) {
			byte[] data = LegacyCommandBuilder.buildCustomModeCommand(colors, blankColors, speed, mode);
			DeviceManager.getInstance().send(activity.addressList, data);
		}
		else {
			byte[] data = CommandBuilder.buildCustomModeCommand(colors, blankColors, speed, mode);
			DeviceManager.getInstance().send(activity.addressList, data);
		}
	}

	/**
	 * The name is taken from the customMode field rather than the argument; onCreate passes that
	 * same field, so both are one object.
	 */
	private void showMode(CustomMode mode) {
		nameEdit.setText(this.customMode.getName());
		speedBar.setProgress(mode.getSpeed());
		speedValueView.setText(String.valueOf(mode.getSpeed()));

		// If the stored mode matches none of the three constants, no radio changes and the Gradual
		// check set in onCreate stays.
		if (mode.getMode() == CustomModeStore.MODE_GRADUAL) {
			gradualRadio.setChecked(true);
		}
		else if (mode.getMode() == CustomModeStore.MODE_JUMP) {
			jumpRadio.setChecked(true);
		}
		else if (mode.getMode() == CustomModeStore.MODE_STROBE) {
			strobeRadio.setChecked(true);
		}

		// The array is used only for its length; slots without a stored entry keep the color
		// colorView already holds.
		int[] colors = colorView.getColors();
		for (int i = 0; i < colors.length; i++) {

			ColorEntry ce = mode.getColorEntry(i + 1);// color entries are numbered from 1

			if (ce != null) {
				colorView.setColor(i, ce.getColor());
			}
		}
	}

	static void saveMode(CustomEditModeActivity activity) {
		activity.customMode.setName(activity.nameEdit.getText().toString());
		activity.customMode.setSpeed(activity.speedBar.getProgress());
		activity.customMode.setMode(activity.getSelectedMode());

		int[] colors = activity.colorView.getColors();
		// Entries that exist are updated in place; missing ones are created with their 1-based
		// index and the mode's unique id and appended. For example, a mode with entries 1–3 and
		// sixteen view colors gets 1–3 updated and 4–16 created.
		for (int i = 0; i < colors.length; i++) {
			ColorEntry ce = activity.customMode.getColorEntry(i + 1);
			if (ce != null) {
				ce.setColor(colors[i]);
			}
			else {
				ColorEntry newEntry = CustomModeStore.createColorEntry(colors[i], i + 1, activity.customMode.getUniqueId());
				activity.customMode.colorEntries.add(newEntry);
			}
		}

		// The mode is saved before its color entries, then a toast confirms and finish() returns
		// to the previous screen.
		new ModeSaver(activity).save(activity.customMode);
		new ColorEntryStore(activity).saveAll(activity.customMode.colorEntries);
		Toast.makeText(activity, activity.getString(R.string.str_SaveSuccessfull), Toast.LENGTH_LONG).show();
		activity.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_custom_mode);

		// Without a DeviceManager, the activity returns to the device list with CLEAR_TOP and
		// finishes; no view is bound on this path.
		if (DeviceManager.getInstance() == null) {

			Intent intent = new Intent(this, DeviceListActivity.class);

			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			this.finish();

		}
		else {
			backButton = (ImageButton) findViewById(R.id_activity_custom_mode.btnBack);
			titleView = (AutofitTextView) findViewById(R.id_activity_custom_mode.tvTitle);
			saveButton = (Button) findViewById(R.id_activity_custom_mode.btnSave);

			nameEdit = (EditText) findViewById(R.id_activity_custom_mode.txtName);

			colorView = (Color16View) findViewById(R.id_activity_custom_mode.colorView1);
			modeGroup = (RadioGroup) findViewById(R.id_activity_custom_mode.radioGroup1);
			gradualRadio = (RadioButton) findViewById(R.id_activity_custom_mode.rb_Gradual);
			jumpRadio = (RadioButton) findViewById(R.id_activity_custom_mode.rb_Juimp);
			strobeRadio = (RadioButton) findViewById(R.id_activity_custom_mode.rb_Strobe);

			speedValueView = (TextView) findViewById(R.id_activity_custom_mode.tvSpeedValue);
			speedBar = (SeekBar) findViewById(R.id_activity_custom_mode.seekBarSpeed);

			speedBar.setOnSeekBarChangeListener(speedListener);

			backButton.setOnClickListener(new BackClickListener(this));
			saveButton.setOnClickListener(new SaveClickListener(this));
			// Gradual is checked before ModeCheckListener is attached, so this initial selection
			// does not reach the listener.
			modeGroup.check(R.id_activity_custom_mode.rb_Gradual);
			modeGroup.setOnCheckedChangeListener(new ModeCheckListener(this));
			colorView.setOnColorChangeListener(new ColorChangeListener(this));

			ArrayList<String> list = getIntent().getStringArrayListExtra("AddressList");
			addressList = new String[list.size()];
			// toArray fills the presized array, giving one String per address passed in the
			// "AddressList" extra.
			addressList = list.toArray(addressList);
			title = getIntent().getStringExtra("Title");
			deviceType = getIntent().getIntExtra("DeviceType", DeviceInfo.TYPE_RGBW);
			minDeviceVersion = getIntent().getIntExtra("MinDeviceVersion", 0xff);

			String modeUniID = getIntent().getStringExtra("modeUniID");
			// A non-empty modeUniID means an existing mode is being edited, so the title is
			// blanked; otherwise the "new mode" title is shown.
			if (modeUniID != null && !modeUniID.equals("")) {
				titleView.setText("");
			}
			else {
				titleView.setText(this.getString(R.string.java_Newmode));
			}

			if (modeUniID != null && !modeUniID.equalsIgnoreCase("")) {
				customMode = CustomModeStore.findMode(this, modeUniID);
			}

			// Also reached when findMode returns null for the given id. The new mode is named with
			// the custom-mode string followed by the current time in MM-dd HH:mm form.
			if (customMode == null) {

				SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
				customMode = CustomModeStore.createMode(this.getString(R.string.str_custom_mode) + sdf.format(new Date()));

			}

			showMode(this.customMode);

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Field initializers run at construction, before onCreate, so this listener already exists
	 * when it is attached to speedBar.
	 */
	SeekBar.OnSeekBarChangeListener	speedListener	= new SpeedChangeListener(this);
}
