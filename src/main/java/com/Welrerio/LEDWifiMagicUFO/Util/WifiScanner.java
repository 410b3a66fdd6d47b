/*
 * Stores lists of reply strings in private shared preferences, keyed by SSID and joined by
 * newlines, and reads them back split on newlines.
 */
package com.Welrerio.LEDWifiMagicUFO.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The discovery replies of the last search, kept per SSID.
 */
public class WifiScanner {
	final SharedPreferences prefs;

	public WifiScanner(Context context) {
		prefs = context.getSharedPreferences("WifiScanner", Context.MODE_PRIVATE);
	}

	public ArrayList<String> findBySsid(String ssid) {
		// String.valueOf turns a null SSID into the key "null", so a null SSID does not fail.
		String saved = prefs.getString(String.valueOf(ssid), "");
		// Nothing stored gives a new modifiable empty list. A reply that itself contains a newline
		// comes back as two entries.
		return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
	}

	public void save(String ssid, ArrayList<String> replies) {
		// commit writes at once and blocks until done.
		prefs.edit().putString(String.valueOf(ssid), TextUtils.join("\n", replies)).commit();
	}
}
