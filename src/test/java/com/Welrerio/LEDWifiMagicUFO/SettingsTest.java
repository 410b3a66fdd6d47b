package com.Welrerio.LEDWifiMagicUFO;

import static org.junit.Assert.*;
import static com.Welrerio.LEDWifiMagicUFO.StandIn.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.net.*;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	static final String IP2 = "127.0.0.2", IP3 = "127.0.0.3";

	/**
	 * Each test gets a new DeviceManager that holds the three devices with their status read.
	 */
	@Before
	public void devices() throws Exception {
		StandIn.devices();
	}

	/**
	 * Ends the command with a carriage return and returns the trimmed reply, which is cut at 99
	 * bytes; the 2-second timeout makes a silent device fail the test with an exception instead of
	 * hanging.
	 */
	static String at(String ip, String command) throws Exception {
		try (DatagramSocket s = new DatagramSocket()) {
			s.setSoTimeout(2000);
			byte[] b = (command + "\r").getBytes();
			s.send(new DatagramPacket(b, b.length, InetAddress.getByName(ip), 48899));
			DatagramPacket p = new DatagramPacket(new byte[99], 99);
			s.receive(p);
			return new String(p.getData(), 0, p.getLength()).trim();
		}
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	static SettingDeviceActivity open(String ip) throws Exception {
		SettingDeviceActivity a = Robolectric.buildActivity(SettingDeviceActivity.class,
				new Intent().putExtra("IpAddress", ip)).setup().get();
		// The screen counts as loaded once the device time text starts with "20".
		waitFor(() -> text(a.deviceTimeText).startsWith("20"));
		return a;
	}

	static void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void restartWait(Button button) throws Exception {
		button.performClick();
		ok();
		// The pattern match needs a showing ProgressDialog with max 18; idling 18 seconds of
		// looper time then runs its countdown to the end.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog p && p.getMax() == 18 && p.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18));
	}

	@Test
	public void listSortedByNameOpensDeviceAndShowsItsNewName() throws Exception {
		var list = Robolectric.buildActivity(SettingActivity.class).setup();
		ListView rows = list.get().deviceList;
		// Row 0 is the RGBW device at .2, whose MAC sorts first by name.
		rows.performItemClick(null, 0, 0);
		String ip = shadowOf(list.get()).getNextStartedActivity().getStringExtra("IpAddress");
		assertEquals(IP2, ip);
		var a = open(ip);
		a.deviceNameButton.performClick();
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Kitchen");
		ok();
		assertEquals("Kitchen", text(a.deviceNameText));
		// Restarting reloads the list, so the renamed device now sorts after both MAC names, since
		// "A" comes before "K".
		list.pause().stop().restart();
		for (int i = 0; i < 3; i++)
			assertEquals(new String[]{STRIP, FISH, "Kitchen"}[i], text(rows.getAdapter().getView(i, null, rows).findViewById(android.R.id.text1)));
	}

	@Test
	public void stationStatePasswordOnTapRestartThenReload() throws Exception {
		// Puts .2 in station mode with a known network and key before the screen reads them.
		at(IP2, "AT+WMODE=STA");
		at(IP2, "AT+WSSSID=HomeWiFi");
		at(IP2, "AT+WSKEY=WPA2PSK,AES,homepass1");
		var a = open(IP2);
		assertTrue(a.staCheckBox.isChecked());
		assertEquals("HomeWiFi (connected)", text(a.staInfoText));
		// The wire order controls stay hidden for .2, while .3 in the next test shows them.
		assertEquals(View.GONE, a.wireSortLayout.getVisibility());
		// The password is masked until it is tapped, then shown in clear, and masked again after
		// the restart reloads the screen.
		a.staPasswordText.performClick();
		waitFor(() -> text(a.staPasswordText).equals("homepass1"));
		restartWait(a.restartButton);
		waitFor(() -> text(a.staPasswordText).startsWith("****"));
	}

	@Test
	public void accessPointWireOrderAndFactoryReset() throws Exception {
		at(IP3, "AT+WMODE=AP");
		at(IP3, "AT+WAP=11BGN,Shed,CH1");
		at(IP3, "AT+WAKEY=WPA2PSK,AES,shedkey1");
		// Wire order 1 reads as RGB. Picking item 2 below makes status byte 11 become 3, which
		// then reads as GRB.
		ask(IP3, CommandBuilder.buildWireSortCommand(1), 0);
		var a = open(IP3);
		assertFalse(a.staCheckBox.isChecked());
		assertEquals("Shed", text(a.apSsidText));
		assertEquals("Yes, Password:shedkey1", text(a.apPasswordText));
		assertEquals("RGB", text(a.wireSortText));
		a.wireSortButton.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		waitFor(() -> status(IP3)[11] == 3);
		assertEquals("GRB", text(a.wireSortText));
		// Station mode is set by hand, so the factory reset must be the thing that brings AP mode
		// back, with the default name and no password.
		at(IP3, "AT+WMODE=STA");
		restartWait(a.loadDefaultButton);
		waitFor(() -> text(a.apSsidText).equals("LEDnet0003"));
		assertEquals("No", text(a.apPasswordText));
		assertEquals("+ok=AP", at(IP3, "AT+WMODE"));
	}

	@Test
	public void unknownIpClosesWithMessage() throws Exception {
		// No device has this IP, so the screen closes at once and its toast names the address.
		Activity a = Robolectric.buildActivity(SettingDeviceActivity.class, new Intent().putExtra("IpAddress", "10.9.9.9")).setup().get();
		assertTrue(a.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("10.9.9.9"));
	}
}
