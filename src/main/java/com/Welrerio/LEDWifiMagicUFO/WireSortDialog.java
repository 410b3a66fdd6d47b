/*
 * Lets the user pick a wire order for the device being edited; a choice is sent to the device at
 * once, stored on its DeviceInfo and shown in the settings screen's label.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Context;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.Model.SelectItem;
import com.Welrerio.LEDWifiMagicUFO.UserControl.SelectDialog;
import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

class WireSortDialog extends SelectDialog {
	final SettingDeviceActivity activity;

	WireSortDialog(Context context, SettingDeviceActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSelect(SelectItem item) {
		DeviceInfo device = activity.ledDeviceInfo;
		// The send is only queued, so the stored value and the label change even when the device
		// never receives the frame.
		DeviceManager.getInstance().send(device.getAddress(), CommandBuilder.buildWireSortCommand(item.id));
		// The model is updated before the label because the label text is read back from it.
		device.setWireSort(item.id);
		activity.wireSortText.setText(device.getWireSortName());
	}
}
