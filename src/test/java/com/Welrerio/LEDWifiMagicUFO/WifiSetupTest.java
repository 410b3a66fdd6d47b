package com.Welrerio.LEDWifiMagicUFO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.wifi.*;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;
import java.net.*;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WifiSetupTest {
	@Test
	public void joinWritesStationThenOkWhenPhoneIsOnIt() throws Exception {
		// The phone is already on HomeWiFi, so joining that network leads straight to the OK
		// screen.
		assertTrue(join(0, "secret", " HomeWiFi WPA2PSK,AES,secret STA") instanceof SettingWifiOKActivity);
	}

	@Test
	public void joinElsewhereThenRouterUntilPhoneJoins() throws Exception {
		// Cafe is open, so no password is typed and the key is written as OPEN,NONE.
		var r = (SettingWifiRouterActivity) join(1, null, " Cafe OPEN,NONE STA");
		r.settingWifiButton.performClick();
		var s = shadowOf(r).getNextStartedActivityForResult();
		// Concatenation checks the action and request code 0 in one assert.
		assertEquals(Settings.ACTION_WIFI_SETTINGS + 0, s.intent.getAction() + s.requestCode);
		shadowOf(r).receiveResult(s.intent, 0, null);
		// Coming back while the phone is still on HomeWiFi only shows a toast naming the network
		// to join.
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("'Cafe'"));
		// Once the phone reports Cafe, the next return shows the completion dialog.
		shadowOf(wifi().getConnectionInfo()).setSSID("Cafe");
		shadowOf(r).receiveResult(s.intent, 0, null);
		assertEquals(r.getString(R.string.java_Setup_Completed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void eachHelpItemOpensItsPage() throws Exception {
		var h = Robolectric.buildActivity(HelpListActivity.class).setup().get();
		var list = h.listView;
		for (int i = 0; i < 5; i++) {
			// Each item must open a page titled as the item, and opening its asset throws if the
			// page file is absent.
			list.performItemClick(null, i, i);
			var d = Robolectric.buildActivity(HelpDetailActivity.class, shadowOf(h).getNextStartedActivity()).setup().get();
			assertEquals(list.getItemAtPosition(i).toString(), d.titleView.getText().toString());
			String url = shadowOf(d.webView).getLastLoadedUrl();
			h.getAssets().open(url.substring("file:///android_asset/".length())).close();
		}
		assertEquals(5, list.getCount());
	}

	static WifiManager wifi() {
		return RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
	}

	static Activity join(int item, String password, String sent) throws Exception {
		StandIn.wifi(true);
		// AP mode with station settings of x, so the read-back after setup shows only what the
		// screen wrote.
		at("AT+WSSSID=x", "AT+WSKEY=WPAPSK,TKIP,x", "AT+WMODE=AP");
		var a = new ScanResult();
		var b = new ScanResult();
		a.SSID = "HomeWiFi";
		// The screen derives the key type from the capabilities: HomeWiFi gives WPA2PSK,AES and
		// Cafe gives OPEN,NONE.
		a.capabilities = "[WPA2-PSK-CCMP][ESS]";
		b.SSID = "Cafe";
		b.capabilities = "[ESS]";
		shadowOf(wifi()).setScanResults(List.of(a, b));
		StandIn.devices();
		var s = Robolectric.buildActivity(SettingWifiActivity.class,
				new Intent().putExtra("LedDeviceInfo", DeviceManager.getInstance().getDevice("127.0.0.4"))).setup().get();
		s.wifiList.performItemClick(null, item, item);
		var d = ShadowAlertDialog.getLatestAlertDialog();
		if (password != null) ((EditText) shadowOf(d).getView()).setText(password);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A determinate progress dialog means the countdown has started.
		StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog p && !p.isIndeterminate());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18));
		// Replies are joined with leading spaces after "+ok=" is dropped, for example " HomeWiFi
		// WPA2PSK,AES,secret STA".
		assertEquals(sent, at("AT+WSSSID", "AT+WSKEY", "AT+WMODE"));
		return AppStart.show(shadowOf(s).getNextStartedActivity());
	}

	/**
	 * Sends each command without a carriage return, unlike SettingsTest.at, and collects the
	 * replies in order on one socket.
	 */
	static String at(String... cs) throws Exception {
		String r = "";
		try (var s = new DatagramSocket()) {
			s.setSoTimeout(2000);
			for (String c : cs) {
				byte[] b = c.getBytes();
				s.send(new DatagramPacket(b, b.length, new InetSocketAddress("127.0.0.4", 48899)));
				var p = new DatagramPacket(new byte[256], 256);
				s.receive(p);
				r += " " + new String(p.getData(), 0, p.getLength()).trim().replace("+ok=", "");
			}
		}
		return r;
	}
}
