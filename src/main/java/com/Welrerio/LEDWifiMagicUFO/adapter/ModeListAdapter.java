/*
 * Shows custom modes from the list given to setModes and forwards the Edit and Delete buttons of
 * each row to one ModeEventListener. The caller's list is kept, not copied, so later changes to it
 * appear after notifyDataSetChanged.
 */
package com.Welrerio.LEDWifiMagicUFO.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.R;
import com.Welrerio.LEDWifiMagicUFO.data.CustomMode;

import java.util.ArrayList;

/**
 * Rows of custom modes with Edit and Delete buttons; a tap on the row itself reaches the list's
 * item click listener.
 */
public class ModeListAdapter extends BaseAdapter {
	public interface ModeEventListener {
		void onClick(CustomMode mode);

		void onEdit(CustomMode mode);

		void onDel(CustomMode mode);
	}

	private final Context context;
	/**
	 * Starts empty so the list can be shown before setModes is called.
	 */
	private ArrayList<CustomMode> modes = new ArrayList<>();
	/**
	 * Must be set before any Edit or Delete button is tapped, since the row handlers call it
	 * directly.
	 */
	private ModeEventListener listener;

	public ModeListAdapter(Context context) {
		this.context = context;
	}

	public void setModeEventListener(ModeEventListener listener) {
		this.listener = listener;
	}

	public void setModes(ArrayList<CustomMode> modes) {
		// The list is held by reference, so the caller owns it and may change it later.
		this.modes = modes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return modes.size();
	}

	@Override
	public Object getItem(int position) {
		return modes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.item_custom_mode, parent, false);
		}
		// Captured as final so each button handler acts on the mode of this position.
		final CustomMode mode = modes.get(position);
		((TextView) row.findViewById(R.id.modeName)).setText(mode.getName());
		// Handlers are set on every bind, so a recycled row never acts on the mode it showed
		// before.
		row.findViewById(R.id.modeEdit).setOnClickListener(v -> listener.onEdit(mode));
		row.findViewById(R.id.modeDel).setOnClickListener(v -> listener.onDel(mode));
		return row;
	}
}
