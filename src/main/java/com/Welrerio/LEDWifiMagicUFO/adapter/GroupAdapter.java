/*
 * Feeds an ExpandableListView from the caller's list of device groups, reading counts and rows
 * straight from that list on each call, so changes to it show after a refresh. Group and child
 * rows share one two-line layout built by row, with children indented.
 */
package com.Welrerio.LEDWifiMagicUFO.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.R;
import com.Welrerio.LEDWifiMagicUFO.data.DeviceGroup;
import com.Welrerio.LEDWifiMagicUFO.data.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The device list: a row per group (name, device count) with a row per device under it (name,
 * IP, on/off or offline).
 */
public class GroupAdapter extends BaseExpandableListAdapter {
	final Context context;
	/**
	 * Filled from a raw list, so callers must pass DeviceGroup elements or the reads below fail on
	 * the cast.
	 */
	final ArrayList<DeviceGroup> groups;

	public GroupAdapter(Context context, ArrayList groups) {
		this.context = context;
		this.groups = groups;
	}

	/**
	 * Sorts the given list itself, so the caller's indices match the rows.
	 */
	public void setComparator(Comparator comparator) {
		// The order is kept in the shared list, so it persists and later getGroup indices follow
		// it.
		Collections.sort(groups, comparator);
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int group) {
		return groups.get(group).getDevices().size();
	}

	@Override
	public Object getGroup(int group) {
		return groups.get(group);
	}

	@Override
	public Object getChild(int group, int child) {
		return groups.get(group).getDevices().get(child);
	}

	@Override
	public long getGroupId(int group) {
		// Ids are positions; hasStableIds returns false, which matches ids that shift when the
		// list is sorted.
		return group;
	}

	@Override
	public long getChildId(int group, int child) {
		return child;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int group, int child) {
		return true;
	}

	@Override
	public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
		int count = getChildrenCount(group);
		// The count is passed twice, once to choose the plural form and once as the format
		// argument.
		return row(view, parent, false, groups.get(group).getName(),
				context.getResources().getQuantityString(R.plurals.devicelist_devices, count, count));
	}

	@Override
	public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
		DeviceInfo device = (DeviceInfo) getChild(group, child);
		// Offline outranks the power flag: an offline device shows state 2 even if its last known
		// state was on; online maps to 1 when on and 0 when off.
		int state = !device.isOnline() ? 2 : device.isPowerOn() ? 1 : 0;
		return row(view, parent, true, DeviceUtil.label(device),
				device.getIpAddress() + "   " + context.getResources().getStringArray(R.array.devicelist_states)[state]);
	}

	View row(View view, ViewGroup parent, boolean child, String title, String info) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
			// The extra indent, half the left padding again, is applied only when a child row is
			// inflated; a recycled view keeps whatever padding it already had.
			if (child) view.setPadding(view.getPaddingLeft() * 3 / 2, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
		}
		((TextView) view.findViewById(android.R.id.text1)).setText(title);
		((TextView) view.findViewById(android.R.id.text2)).setText(info);
		return view;
	}
}
