/*
 * Lists item names as single-choice entries with none preselected. The first tap closes the dialog
 * and passes that item to onSelect.
 */
package com.Welrerio.LEDWifiMagicUFO.UserControl;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.Welrerio.LEDWifiMagicUFO.Model.SelectItem;

import java.util.ArrayList;

/**
 * A single-choice list of items; the chosen one goes to onSelect.
 */
public abstract class SelectDialog {
	final Context context;
	/**
	 * Set through setItems before show. Any SelectItem subtype is accepted, but onSelect receives
	 * it as a plain SelectItem.
	 */
	ArrayList<? extends SelectItem> items;

	public SelectDialog(Context context) {
		this.context = context;
	}

	public void setItems(ArrayList<? extends SelectItem> items) {
		this.items = items;
	}

	public void show(View anchor) {
		String[] names = new String[items.size()];
		for (int i = 0; i < names.length; i++) names[i] = items.get(i).name;
		// -1 leaves every entry unchecked; the dialog is dismissed before onSelect runs.
		new AlertDialog.Builder(context).setSingleChoiceItems(names, -1, (dialog, which) -> {
			dialog.dismiss();
			onSelect(items.get(which));
		}).show();
	}

	protected abstract void onSelect(SelectItem item);
}
