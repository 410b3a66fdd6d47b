/*
 * Shows the items as a multi-choice dialog, prechecked from their selected flags. Each tick or
 * untick is written straight into its item, and OK passes that same list to onItemsChosen.
 */
package com.Welrerio.LEDWifiMagicUFO.UserControl;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.Welrerio.LEDWifiMagicUFO.Model.SelectItem;

import java.util.ArrayList;

/**
 * Ticks any of the items; OK hands them back with their selected flags.
 */
public abstract class RepeatPickerPopup {
	final AlertDialog.Builder builder;
	ArrayList<SelectItem> items;

	public RepeatPickerPopup(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public void setTitle(String title) {
		builder.setTitle(title);
	}

	public void setItems(ArrayList<SelectItem> items) {
		this.items = items;
	}

	public void show(View anchor) {
		// setItems must come before show; a null list fails here.
		String[] names = new String[items.size()];
		boolean[] checked = new boolean[items.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = items.get(i).name;
			checked[i] = items.get(i).isSelected();
		}
		// Ticks change the items at once, so after cancel the list keeps whatever flags were
		// changed, only without the onItemsChosen call.
		builder.setMultiChoiceItems(names, checked, (d, which, on) -> items.get(which).setSelected(on))
				.setPositiveButton(android.R.string.ok, (d, w) -> onItemsChosen(items))
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	protected abstract void onItemsChosen(ArrayList<SelectItem> items);
}
