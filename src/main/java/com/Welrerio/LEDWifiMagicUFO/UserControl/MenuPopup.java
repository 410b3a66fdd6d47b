/*
 * Shows the current items in a list dialog and passes the tapped entry to onItemSelected, which
 * closes the dialog.
 */
package com.Welrerio.LEDWifiMagicUFO.UserControl;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import com.Welrerio.LEDWifiMagicUFO.Model.ListItem;

import java.util.ArrayList;

/**
 * A menu of entries shown as a list dialog; the subclass acts on the chosen entry.
 */
public abstract class MenuPopup {
	final Context context;
	/**
	 * Starts empty, so showAt before setItems opens an empty list rather than failing.
	 */
	ArrayList<ListItem> items = new ArrayList<>();

	public MenuPopup(Context context) {
		this.context = context;
	}

	public void setItems(ArrayList<ListItem> items) {
		this.items = items;
	}

	public void showAt(View anchor) {
		// ArrayAdapter labels each ListItem with its toString; the tapped index is looked up in
		// items when the tap happens.
		new AlertDialog.Builder(context)
				.setAdapter(new ArrayAdapter<>(context, android.R.layout.select_dialog_item, items),
						(dialog, which) -> onItemSelected(items.get(which)))
				.show();
	}

	protected abstract void onItemSelected(ListItem item);
}
