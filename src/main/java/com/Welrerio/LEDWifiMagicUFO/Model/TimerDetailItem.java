/*
 * Maps one device timer between its 14-byte slot and named fields, so the app can read the timers
 * answer, edit a timer and write it back. parseTimers walks the answer's six slots, and fromSlot
 * turns each active one into an item; toSlot and toSlots rebuild the bytes for writing. setTime
 * and the repeat-day helpers keep the date and the day bits consistent. The parcel form is the
 * slot bytes plus uniId, so an item can pass between screens.
 */
package com.Welrerio.LEDWifiMagicUFO.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * One timer, as the device stores it in a 14-byte slot:
 * active YY MM DD hh mm ss repeat mode R G B W power. repeat has bit 1 for Monday .. bit 7 for
 * Sunday, 0 for once on the date; for a built-in mode, R holds its speed.
 */
public class TimerDetailItem implements Parcelable {
	static final byte ON = (byte) 0xF0;
	static final byte OFF = 0x0F;

	/**
	 * A random id made when the item is created or parsed and never sent to the device; only the
	 * parcel carries it across.
	 */
	public String uniId;
	public byte year, month, day, hour, minute, second, repeat, mode, red, green, blue, warm;
	public boolean powerOn;

	/**
	 * Once, at the next whole minute, power on, mode 0.
	 */
	public static TimerDetailItem createDefault() {
		Calendar next = Calendar.getInstance();
		// One minute ahead, so setTime sees a time later than now and keeps today's date; at 23:59
		// the next minute is 00:00, which setTime moves to tomorrow.
		next.add(Calendar.MINUTE, 1);
		TimerDetailItem item = new TimerDetailItem();
		item.uniId = UUID.randomUUID().toString();
		item.setTime(next.get(Calendar.HOUR_OF_DAY), next.get(Calendar.MINUTE));
		item.powerOn = true;
		return item;
	}

	/**
	 * The slots in use of the timers answer (0F 22, six slots, 00 cs).
	 */
	public static ArrayList<TimerDetailItem> parseTimers(byte[] answer) {
		ArrayList<TimerDetailItem> list = new ArrayList<>();
		// Slots start at offsets 2, 16, 30, 44, 58 and 72, so the answer must hold at least 86
		// bytes. Inactive slots are skipped, so a list index is not a slot number.
		for (int o = 2; o < 86; o += 14) {
			if (answer[o] == ON) list.add(fromSlot(answer, o, UUID.randomUUID().toString()));
		}
		return list;
	}

	/**
	 * Reads 13 fields from o+1 on and never reads the active byte at o itself: parseTimers checks
	 * it, and the parcel copy always has ON there.
	 */
	static TimerDetailItem fromSlot(byte[] b, int o, String uniId) {
		TimerDetailItem item = new TimerDetailItem();
		item.uniId = uniId;
		item.year = b[o + 1];
		item.month = b[o + 2];
		item.day = b[o + 3];
		item.hour = b[o + 4];
		item.minute = b[o + 5];
		item.second = b[o + 6];
		item.repeat = b[o + 7];
		item.mode = b[o + 8];
		item.red = b[o + 9];
		item.green = b[o + 10];
		item.blue = b[o + 11];
		item.warm = b[o + 12];
		// Any byte other than ON, not only OFF, reads as power off.
		item.powerOn = b[o + 13] == ON;
		return item;
	}

	public byte[] toSlot() {
		// The active byte is always ON, so every slot written from an item is marked in use.
		return new byte[]{ON, year, month, day, hour, minute, second, repeat, mode, red, green, blue, warm, powerOn ? ON : OFF};
	}

	public static ArrayList<byte[]> toSlots(List<?> timers) {
		ArrayList<byte[]> slots = new ArrayList<>();
		// Each element must be a TimerDetailItem, or the cast throws.
		for (Object timer : timers) slots.add(((TimerDetailItem) timer).toSlot());
		return slots;
	}

	/**
	 * Sets the time, and the date of its next occurrence (today or tomorrow), which a one-time
	 * timer needs.
	 */
	public void setTime(int hour, int minute) {
		Calendar date = Calendar.getInstance();
		// Compares minutes since midnight, and an equal time counts as already passed: at 14:30,
		// setTime(14, 30) dates tomorrow and setTime(14, 31) dates today.
		if (hour * 60 + minute <= date.get(Calendar.HOUR_OF_DAY) * 60 + date.get(Calendar.MINUTE)) {
			date.add(Calendar.DAY_OF_MONTH, 1);
		}
		// The year is stored minus 2000, and Calendar.MONTH counts from zero, hence the +1.
		year = (byte) (date.get(Calendar.YEAR) - 2000);
		month = (byte) (date.get(Calendar.MONTH) + 1);
		day = (byte) date.get(Calendar.DAY_OF_MONTH);
		this.hour = (byte) hour;
		this.minute = (byte) minute;
		second = 0;
	}

	/**
	 * Monday first.
	 */
	public boolean[] getRepeatDays() {
		boolean[] days = new boolean[7];
		// Day i is bit i+1, so repeat 0x0A gives Monday and Wednesday. Sunday's bit 7 makes the
		// byte negative, but & 1 masks off the sign bits the shift brings in.
		for (int i = 0; i < 7; i++) days[i] = (repeat >> (i + 1) & 1) != 0;
		return days;
	}

	public void setRepeatDays(boolean[] days) {
		int bits = 0;
		// days must hold at least seven entries; all false gives 0, which is a one-time timer.
		for (int i = 0; i < 7; i++) if (days[i]) bits |= 1 << (i + 1);
		repeat = (byte) bits;
	}

	public static boolean isOnce(boolean[] days) {
		for (boolean day : days) if (day) return false;
		return true;
	}

	public static boolean isEveryDay(boolean[] days) {
		for (boolean day : days) if (!day) return false;
		return true;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uniId);
		// Same order that createFromParcel reads back: uniId, then the 14 slot bytes.
		dest.writeByteArray(toSlot());
	}

	public static final Creator<TimerDetailItem> CREATOR = new Creator<TimerDetailItem>() {
		@Override
		public TimerDetailItem createFromParcel(Parcel in) {
			String uniId = in.readString();
			// Offset 0 because the parcel array begins at the active byte.
			return fromSlot(in.createByteArray(), 0, uniId);
		}

		@Override
		public TimerDetailItem[] newArray(int size) {
			return new TimerDetailItem[size];
		}
	};
}
