/*
 * Writes a custom mode's name, speed and transition under its id in CustomModeStore's preferences,
 * so findMode and loadCustomModes list it from then on.
 */
package com.Welrerio.LEDWifiMagicUFO.data;

import android.content.Context;

public class ModeSaver {
	private final Context context;

	public ModeSaver(Context context) {
		this.context = context;
	}

	public void save(CustomMode mode) {
		String id = mode.getUniqueId();
		CustomModeStore.prefs(context).edit().putString(id, mode.getName())
				.putInt(id + ".s", mode.getSpeed()).putInt(id + ".m", mode.getMode()).apply();
	}
}
