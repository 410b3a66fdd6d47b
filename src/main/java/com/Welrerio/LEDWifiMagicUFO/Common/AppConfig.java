/*
 * Reads and writes small app flags and colours in a private SharedPreferences file named
 * "AppConfig", reached through App's static instance.
 */
package com.Welrerio.LEDWifiMagicUFO.Common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings: the guide flag, the four custom fish colours and the saved-devices flag.
 */
public class AppConfig {
	/**
	 * App.getInstance() is read when each AppConfig is built, so one can be made only after
	 * App.onCreate has run.
	 */
	final SharedPreferences prefs = App.getInstance().getSharedPreferences("AppConfig", Context.MODE_PRIVATE);

	public static AppConfig getInstance() {
		// Each call builds a new wrapper over the same preferences file.
		return new AppConfig();
	}

	public boolean needShowGuide() {
		return prefs.getBoolean("ShowGuide", true);
	}

	public void setShowGuide(boolean show) {
		// commit writes synchronously, so on the guide-skip path the flag is stored before
		// openStart runs.
		prefs.edit().putBoolean("ShowGuide", show).commit();
	}

	public int getColor(int key, int defaultColor) {
		// The key is "FishColor" plus the number, so key 2 reads "FishColor2"; a colour that was
		// never saved gives defaultColor.
		return prefs.getInt("FishColor" + key, defaultColor);
	}

	public void setColor(int key, int color) {
		prefs.edit().putInt("FishColor" + key, color).commit();
	}

	public boolean isSavedDevicesEnabled() {
		return prefs.getBoolean("SavedDevices", true);
	}
}
