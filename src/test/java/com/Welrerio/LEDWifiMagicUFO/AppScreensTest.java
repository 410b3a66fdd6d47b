/*
 * Robolectric tests of the first screens. The launcher intent must open the guide showing its
 * bundled help page, the test screen's status label must change across three WiFi states, and the
 * tab screen must size its one tab to the window. join fills in the shadow WifiManager's
 * connection info; connectionInfo builds a new TestActivity each time, so the label shows the WiFi
 * state at that moment.
 */
package com.Welrerio.LEDWifiMagicUFO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.webkit.WebView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
	@Test
	public void theLauncherIntentOpensTheGuideOnTheFirstRun() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// AppStart.show starts whatever activity the launcher intent names.
		Activity guide = AppStart.show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		assertTrue(guide instanceof FirstGuideActivity);
		WebView page = guide.findViewById(R.id_activity_first_guide.webView1);
		assertEquals("file:///android_asset/help/guide.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void testActivityTellsTheConnectionApart() throws Exception {
		StandIn.wifi(false);
		assertEquals("Status:the user is connected to nothing", connectionInfo());
		StandIn.wifi(true);
		// With WiFi on but no known network, the label reports a box that is not the controller.
		assertTrue(connectionInfo().contains("not the Illuminate controller box"));
		// join gives the connection an SSID, a BSSID and a non-zero IP, and after that the label
		// reports the control box.
		join("Philips-LED", "ac:cf:23:12:34:56", "10.10.123.7");
		assertEquals("Status:the user is connected to a Illuminate control box", connectionInfo());
	}

	static void join(String ssid, String bssid, String ip) throws Exception {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(info).setBSSID(bssid);
		shadowOf(info).setInetAddress(InetAddress.getByName(ip));
		shadowOf(wifi).setConnectionInfo(info);
	}

	static String connectionInfo() {
		Activity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		return ((TextView) test.findViewById(R.id_activity_test.tvConnectionInfo)).getText().toString();
	}

	@Test
	public void testTabActivitySizesItsTabToTheWindow() {
		Activity tabs = Robolectric.buildActivity(TestTabActivity.class).setup().get();
		TabWidget widget = tabs.findViewById(android.R.id.tabs);
		assertEquals(1, widget.getChildCount());
		// The tab's layout width must equal the display width in pixels.
		assertEquals(tabs.getWindowManager().getDefaultDisplay().getWidth(), widget.getChildAt(0).getLayoutParams().width);
	}
}
