/*
 * Shows a dialog for editing the device's access point name and password, prefilled from the last
 * DeviceStatus set. Confirm passes both texts to onSave; cancel discards them.
 */
package com.Welrerio.LEDWifiMagicUFO.UserControl;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.Welrerio.LEDWifiMagicUFO.Communication.DeviceStatus;
import com.Welrerio.LEDWifiMagicUFO.R;

/**
 * Edits the device's own access point: its name and password (empty for an open one).
 */
public abstract class ControlPanel {
	final Context context;
	DeviceStatus status;

	public ControlPanel(Context context) {
		this.context = context;
	}

	public void setStatus(DeviceStatus status) {
		this.status = status;
	}

	/**
	 * setStatus must be called first, because the fields are read from status without a null
	 * check. New fields are made on each show, so nothing typed survives a cancel.
	 */
	public void show(View anchor) {
		final EditText name = new EditText(context);
		final EditText password = new EditText(context);
		name.setText(status.apSsid);
		password.setText(status.apPassword);
		// The hint is visible only while the password field is empty.
		password.setHint(R.string.str_Password);
		LinearLayout fields = new LinearLayout(context);
		fields.setOrientation(LinearLayout.VERTICAL);
		fields.addView(name);
		fields.addView(password);
		new AlertDialog.Builder(context).setTitle(R.string.set_ap).setView(fields)
				.setPositiveButton(R.string.str_confirm, (dialog, which) -> onSave(name.getText().toString(), password.getText().toString()))
				.setNegativeButton(R.string.str_cancel, null).show();
	}

	protected abstract void onSave(String name, String password);
}
