/*
 * Lists the given modes in a dialog and hands the tapped one to onModeChosen; cancel closes
 * without a call.
 */
package com.Welrerio.LEDWifiMagicUFO.UserControl;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import com.Welrerio.LEDWifiMagicUFO.Model.SelectItem;

import java.util.ArrayList;

/**
 * Picks one of the given modes.
 */
public abstract class ModePickerPopup {
	final AlertDialog.Builder builder;
	/**
	 * Kept by reference; the tapped index is looked up in this same list.
	 */
	final ArrayList<SelectItem> modes;

	public ModePickerPopup(Context context, ArrayList<SelectItem> modes) {
		builder = new AlertDialog.Builder(context);
		this.modes = modes;
	}

	public void setTitle(String title) {
		builder.setTitle(title);
	}

	public void show(View anchor) {
		// Labels come from each SelectItem's toString, and the adapter uses the anchor's context,
		// so the anchor must not be null.
		builder.setAdapter(new ArrayAdapter<>(anchor.getContext(), android.R.layout.simple_list_item_1, modes),
				(d, which) -> onModeChosen(modes.get(which)))
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	protected abstract void onModeChosen(SelectItem mode);
}
