/*
 * Shows an OK/cancel dialog titled with the network's SSID. A masked password field is added only
 * when the network is not open. OK always calls onOk with the field's text.
 */
package com.Welrerio.LEDWifiMagicUFO.UserControl;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.Welrerio.LEDWifiMagicUFO.Model.WifiNetwork;
import com.Welrerio.LEDWifiMagicUFO.R;

/**
 * Asks for the password of the chosen network (nothing for an open one); OK hands it to onOk.
 */
public abstract class WifiDialog {
	final Context context;
	protected final WifiNetwork network;

	public WifiDialog(Context context, WifiNetwork network) {
		this.context = context;
		this.network = network;
	}

	public abstract void onOk(String password);

	public void show(View parent) {
		final EditText password = new EditText(context);
		password.setHint(R.string.wifi_password);
		// The password variation of a text field masks the typed characters.
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(network.ssid)
				.setPositiveButton(android.R.string.ok, (d, which) -> onOk(password.getText().toString()))
				.setNegativeButton(android.R.string.cancel, null);
		// An open network gets no input field at all.
		if (!network.isOpen()) builder.setView(password);
		builder.show();
	}
}
