/*
 * Runs LoadTabsTask unchanged for the strip screen.
 */
package com.Welrerio.LEDWifiMagicUFO;

class TabStripLoadTask extends LoadTabsTask {
	TabStripLoadTask(TabStripActivity activity) {
		super(activity);
	}
}
