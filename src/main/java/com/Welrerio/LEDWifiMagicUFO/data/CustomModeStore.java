/*
 * Lists the built-in functions from a string resource and keeps custom modes in a private
 * preferences file. Each function gets a code counting up from FIRST_FUNCTION, and the find
 * methods turn a code back into a labelled item, or null when the code is out of range.
 * loadCustomModes collects the keys that have no dot, sorts them and rebuilds each mode through
 * findMode, which reads the speed, the transition and up to 16 colour slots. createMode only hands
 * out an id; ModeSaver.save writes the mode, and deleteCustomMode removes the id key and every
 * "id." key.
 */
package com.Welrerio.LEDWifiMagicUFO.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.Welrerio.LEDWifiMagicUFO.Model.FunctionInfo;
import com.Welrerio.LEDWifiMagicUFO.Model.SelectItem;
import com.Welrerio.LEDWifiMagicUFO.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Built-in functions and the custom modes. A custom mode is stored in one preferences file under
 * its unique id (a creation time, so sorting the ids keeps the creation order): the id holds the
 * name, id.s the speed, id.m the transition and id.cN colour N.
 */
public class CustomModeStore {
	public static final int MODE_GRADUAL = 0x3A;
	public static final int MODE_JUMP = 0x3B;
	public static final int MODE_STROBE = 0x3C;
	public static final int MODE_DEFAULT = MODE_GRADUAL;
	static final int DEFAULT_SPEED = 16;
	public static final int FIRST_FUNCTION = 0x25;

	/**
	 * Last id handed out, shared by all callers; createMode is synchronized so two threads never
	 * read and bump it at the same time.
	 */
	private static long lastId;

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("custom_modes", Context.MODE_PRIVATE);
	}

	public static ArrayList<FunctionInfo> loadFunctions(Context context) {
		ArrayList<FunctionInfo> functions = new ArrayList<>();
		String[] names = context.getResources().getStringArray(R.array.function_names);
		for (int i = 0; i < names.length; i++) {
			// Codes follow the array order: the third name gets 0x25 + 2 = 0x27.
			functions.add(new FunctionInfo(names[i], FIRST_FUNCTION + i));
		}
		return functions;
	}

	public static SelectItem findRgbwMode(int mode, Context context) {
		String[] names = context.getResources().getStringArray(R.array.function_names);
		// Mode 0x27 gives index 2; any code below 0x25 gives a negative index and so null.
		int i = mode - FIRST_FUNCTION;
		return i >= 0 && i < names.length ? new SelectItem(mode, names[i]) : null;
	}

	public static SelectItem findRgbMode(int mode) {
		// Codes 0x25 (37) through 52 make 16 presets: 37 becomes "Preset 1" and 52 becomes "Preset
		// 16". Unlike the RGBW names, these labels are built here and not read from resources.
		return mode >= FIRST_FUNCTION && mode <= 52 ? new SelectItem(mode, "Preset " + (mode - FIRST_FUNCTION + 1)) : null;
	}

	public static SelectItem findStripMode(int mode) {
		// Same scheme over 20 codes: 56 becomes "Effect 20".
		return mode >= FIRST_FUNCTION && mode <= 56 ? new SelectItem(mode, "Effect " + (mode - FIRST_FUNCTION + 1)) : null;
	}

	public static ArrayList<CustomMode> loadCustomModes(Context context) {
		ArrayList<String> ids = new ArrayList<>();
		for (String key : prefs(context).getAll().keySet()) {
			// Only a mode's name key has no dot, so the ".s", ".m" and ".cN" keys are skipped and
			// each mode is listed once.
			if (key.indexOf('.') < 0) {
				ids.add(key);
			}
		}
		// The ids are compared as strings. That matches creation order only while all ids have the
		// same number of digits, which millisecond ids from createMode do.
		Collections.sort(ids);
		ArrayList<CustomMode> modes = new ArrayList<>();
		for (String id : ids) {
			modes.add(findMode(context, id));
		}
		return modes;
	}

	public static CustomMode findMode(Context context, String uniqueId) {
		SharedPreferences prefs = prefs(context);
		String name = prefs.getString(uniqueId, null);
		if (name == null) {
			return null;
		}
		// A missing speed or transition falls back to DEFAULT_SPEED or MODE_DEFAULT.
		CustomMode mode = new CustomMode(uniqueId, name, prefs.getInt(uniqueId + ".s", DEFAULT_SPEED),
				prefs.getInt(uniqueId + ".m", MODE_DEFAULT));
		// Slots 1 to 16 are checked and empty ones are skipped, so colorEntries can hold fewer
		// than 16 entries, each keeping its own slot number.
		for (int i = 1; i <= 16; i++) {
			String key = uniqueId + ".c" + i;
			if (prefs.contains(key)) {
				mode.colorEntries.add(new ColorEntry(prefs.getInt(key, 0), i, uniqueId));
			}
		}
		return mode;
	}

	// a new mode, not saved until ModeSaver.save
	public static synchronized CustomMode createMode(String name) {
		// Two calls in the same millisecond still get different ids: the second takes lastId + 1,
		// so ids never repeat and keep rising within the process.
		lastId = Math.max(lastId + 1, System.currentTimeMillis());
		return new CustomMode(String.valueOf(lastId), name, DEFAULT_SPEED, MODE_DEFAULT);
	}

	public static ColorEntry createColorEntry(int color, int index, String modeUniqueId) {
		return new ColorEntry(color, index, modeUniqueId);
	}

	public static void deleteCustomMode(Context context, String uniqueId) {
		SharedPreferences prefs = prefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		// Matching on "id." and not on the bare prefix leaves a longer id alone: deleting 12 keeps
		// the keys of mode 123.
		for (String key : prefs.getAll().keySet()) {
			if (key.equals(uniqueId) || key.startsWith(uniqueId + ".")) {
				editor.remove(key);
			}
		}
		editor.apply();
	}
}
