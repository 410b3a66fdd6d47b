/*
 * Adds Robolectric shadows, named in robolectric.properties, so that Visualizer and TabHost behave
 * under test the way the app needs.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.media.audiofx.Visualizer;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * Completes the host (Robolectric) where it differs from a phone; named in robolectric.properties.
 */
public class HostShadows {
	/**
	 * Robolectric leaves the capture size range unanswered (null); a phone always gives one.
	 */
	@Implements(Visualizer.class)
	public static class VisualizerRange extends ShadowVisualizer {
		/**
		 * Every Visualizer on the host gets the capture size range 128 to 1024.
		 */
		@Implementation
		protected static int[] getCaptureSizeRange() {
			return new int[]{128, 1024};
		}
	}

	/**
	 * Robolectric's own TabHost shadows keep tabs out of the TabWidget; these let the real TabHost run.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/**
	 * Has no implementations, so calls on TabSpec reach the real class, as RealTabHost does for
	 * TabHost.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
