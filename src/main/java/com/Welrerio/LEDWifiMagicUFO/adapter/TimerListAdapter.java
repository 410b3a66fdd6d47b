/*
 * Renders the timers of one device as rows of time, repeat days, on or off and mode name. Repeat
 * days and dates come from each TimerDetailItem, while mode names are looked up through findMode
 * against the device type given at construction.
 */
package com.Welrerio.LEDWifiMagicUFO.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.Model.SelectItem;
import com.Welrerio.LEDWifiMagicUFO.Model.TimerDetailItem;
import com.Welrerio.LEDWifiMagicUFO.R;
import com.Welrerio.LEDWifiMagicUFO.data.CustomModeStore;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * One row per timer: time, days, on or off, and the mode.
 */
public class TimerListAdapter extends BaseAdapter {
	/**
	 * Index 0 is Monday; getView matches these in order against the item's repeat-day flags.
	 */
	static final int[] DAYS = {R.string.TIMER_Mo, R.string.TIMER_Tu, R.string.TIMER_We, R.string.TIMER_Th,
			R.string.TIMER_Fr, R.string.TIMER_Sa, R.string.TIMER_Su};

	final Context context;
	/**
	 * Raw list; getView casts each element to TimerDetailItem.
	 */
	final ArrayList timers;
	final int deviceType;

	public TimerListAdapter(Context context, ArrayList timers, int deviceType) {
		this.context = context;
		this.timers = timers;
		this.deviceType = deviceType;
	}

	/**
	 * The name of a timer mode: the static colour (0x61) or a built-in mode of the device type;
	 * null for anything else.
	 */
	public static SelectItem findMode(int code, int deviceType, Context context) {
		// The static-colour code is matched before the device type, so it is named for every type;
		// an unknown type with any other code gives null, shown as an empty mode.
		if (code == 0x61) return new SelectItem(code, context.getString(R.string.timers_static_color));
		if (deviceType == DeviceInfo.DEVICE_TYPE_RGBW) return CustomModeStore.findRgbwMode(code, context);
		if (deviceType == DeviceInfo.DEVICE_TYPE_RGB) return CustomModeStore.findRgbMode(code);
		if (deviceType == DeviceInfo.DEVICE_TYPE_STRIP) return CustomModeStore.findStripMode(code);
		return null;
	}

	@Override
	public int getCount() {
		return timers.size();
	}

	@Override
	public Object getItem(int position) {
		return timers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) view = LayoutInflater.from(context).inflate(R.layout.timer_list_item, parent, false);
		TimerDetailItem item = (TimerDetailItem) timers.get(position);
		// Two-digit padding, so 7 becomes 07 in times and dates.
		DecimalFormat df = new DecimalFormat("00");
		boolean[] days = item.getRepeatDays();
		String dayText = "";
		if (TimerDetailItem.isOnce(days)) {
			// A one-off timer shows its date; the stored year is an offset from 2000.
			dayText = (item.year + 2000) + "-" + df.format(item.month) + "-" + df.format(item.day);
		} else if (TimerDetailItem.isEveryDay(days)) {
			dayText = context.getString(R.string.TIMER_Every_Day);
		} else {
			// Each chosen day's name is followed by a space, in Monday-first order.
			for (int i = 0; i < 7; i++) if (days[i]) dayText += context.getString(DAYS[i]) + " ";
		}
		// Only a timer that switches on carries a mode; an off timer shows an empty mode line.
		SelectItem mode = item.powerOn ? findMode(item.mode, deviceType, context) : null;
		((TextView) view.findViewById(R.id_timer_list_item.tvTime)).setText(df.format(item.hour) + ":" + df.format(item.minute));
		((TextView) view.findViewById(R.id_timer_list_item.tvDays)).setText(dayText);
		((TextView) view.findViewById(R.id_timer_list_item.tvPower)).setText(item.powerOn ? R.string.TIMER_Will_Trun_ON : R.string.TIMER_Will_Trun_OFF);
		((TextView) view.findViewById(R.id_timer_list_item.tvMode)).setText(mode == null ? "" : mode.name);
		return view;
	}
}
