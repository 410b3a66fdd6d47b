/*
 * Writes colour entries into the shared custom-mode preferences, one int per entry under the key
 * "<mode id>.c<index>".
 */
package com.Welrerio.LEDWifiMagicUFO.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class ColorEntryStore {
	private final Context context;

	public ColorEntryStore(Context context) {
		this.context = context;
	}

	public void saveAll(ArrayList<ColorEntry> entries) {
		SharedPreferences.Editor editor = CustomModeStore.prefs(context).edit();
		for (ColorEntry entry : entries) {
			// For mode id abc and index 3 the key is abc.c3, so saving again overwrites the same
			// slot.
			editor.putInt(entry.getModeUniqueId() + ".c" + entry.getIndex(), entry.getColor());
		}
		// apply writes in the background; the values can already be read back from this
		// preferences object.
		editor.apply();
	}
}
