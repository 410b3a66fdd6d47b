/*
 * Keeps the running Application in a static field so code without a Context can reach it, and
 * reads the version name once at start.
 */
package com.Welrerio.LEDWifiMagicUFO.Common;

import android.app.Application;
import android.content.pm.PackageManager;

public class App extends Application {
	static App instance;
	public String versionName = "";

	public static App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run.
		instance = this;
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// keeps the empty version
		}
	}
}
