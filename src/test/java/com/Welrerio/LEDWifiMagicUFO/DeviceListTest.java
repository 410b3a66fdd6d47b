package com.Welrerio.LEDWifiMagicUFO;

import static com.Welrerio.LEDWifiMagicUFO.StandIn.*;
import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.*;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceParser;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
	/**
	 * Set by open and used by rows, tap, longPress and scan, so a test must call open before any
	 * of those helpers.
	 */
	DeviceListActivity list;

	@Test
	public void guideSkip() {
		FirstGuideActivity guide = show(FirstGuideActivity.class);
		assertFalse(guide.isFinishing());
		// Ticking the check box before skip stores the choice, so the second launch below finishes
		// at once but still forwards to StartActivity.
		guide.showAgainCheck.performClick();
		guide.skipButton.performClick();
		next(guide, StartActivity.class);
		guide = show(FirstGuideActivity.class);
		assertTrue(guide.isFinishing());
		next(guide, StartActivity.class);
	}

	@Test
	public void startChecksWifiSearchesThenUsesSavedReplies() throws Exception {
		StandIn.start();
		// With WiFi off, StartActivity raises a dialog whose positive button opens the system WiFi
		// settings.
		wifi(false);
		StartActivity start = show(StartActivity.class);
		ok();
		Intent settings = shadowOf(start).getNextStartedActivity();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
		// WiFi is turned on before the settings result comes back, so the returning start screen
		// can scan and then move on to the list.
		wifi(true);
		shadowOf(start).receiveResult(settings, 0, null);
		waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		next(start, DeviceListActivity.class);
		assertEquals(3, DeviceManager.getInstance().getDevices().size());
		next(show(StartActivity.class), DeviceListActivity.class);
	}

	@Test
	public void scanSettingsAndAllOn() throws Exception {
		// closed during the first scan, before any manager exists
		wifi(true);
		// Clearing the singleton means the activity starts with no manager at all; it is destroyed
		// at once, and the wait below shows the manager is still created after the screen has
		// gone.
		ReflectionHelpers.setStaticField(DeviceManager.class, "instance", null);
		Robolectric.buildActivity(DeviceListActivity.class).setup().destroy();
		waitFor(() -> DeviceManager.getInstance() != null);
		open();
		// A fresh list has no rows until a scan runs.
		assertEquals(List.of(), rows());
		scan();
		// The header row comes first, then the three device MACs.
		assertEquals(List.of("My devices", RGBW, STRIP, FISH), rows());
		list.settingButton.performClick();
		next(list, SettingActivity.class);
		// A device reports a version only after its status has been read, so the test waits until
		// every device is above zero before changing them.
		waitFor(() -> DeviceManager.getInstance().getDevices().stream().allMatch(d -> d.getVersion() > 0));
		for (int i = 2; i < 5; i++) {
			String ip = "127.0.0." + i;
			// Device .4 takes a different frame layout (ModesTest sends it LegacyCommandBuilder
			// frames), so it gets its own bytes; afterwards each device reports 0x24 in status
			// byte 2, and All On below must change that to 0x23 on all three.
			ask(ip, i < 4 ? new byte[]{0x71, 0x24, 0x0F, (byte) 0xA4} : new byte[]{(byte) 0xCC, 0x24, 0x33}, 0);
			assertEquals(0x24, status(ip)[2]);
		}
		list.allOnButton.performClick();
		for (String ip : List.of("127.0.0.2", "127.0.0.3", "127.0.0.4")) waitFor(() -> status(ip)[2] == 0x23);
	}

	@Test
	public void groups() throws Exception {
		open(REPLIES);
		list.addGroupButton.performClick();
		input("Kitchen");
		tap("Kitchen");
		// An empty group answers a tap with the no-devices message.
		assertEquals(list.getString(R.string.LIST_No_devices_Note), shadowOf(dialog()).getMessage());
		// Item 0 of a device's menu leads to a second list in which item 0 is Kitchen; item 2
		// instead asks for a name and creates the group Lamp.
		longPress(RGBW, 0);
		menu(0);
		longPress(RGBW, 2);
		input("Lamp");
		// A grouped device no longer has its own top-level row, so RGBW is missing here.
		assertEquals(List.of("My devices", STRIP, FISH, "Kitchen", "Lamp"), rows());
		tap("Kitchen");
		// Tapping a group opens the screen for its members' type and passes their addresses.
		assertEquals(List.of(RGBW), next(list, TabRGBWActivity.class).getStringArrayListExtra("AddressList"));
		longPress("Kitchen", 1);
		input("Hall");
		// A rescan keeps the renamed group.
		scan();
		assertEquals(List.of("My devices", STRIP, FISH, "Hall", "Lamp"), rows());
		longPress("Lamp", 0);
		longPress("Hall", 0);
		// After these two presses Hall is gone while Lamp keeps its row.
		assertEquals(List.of("My devices", STRIP, FISH, "Lamp"), rows());
	}

	@Test
	public void tapOpensTheScreenOfItsType() throws Exception {
		// A fourth reply with the unknown type X still gets a row, but tapping it shows a toast
		// instead of a screen.
		open(REPLIES[0], REPLIES[1], REPLIES[2], "127.0.0.9,ACCF23000009,X");
		Class<?>[] screens = {TabRGBWActivity.class, TabStripActivity.class, TabFishActivity.class};
		for (int i = 0; i < 3; i++) {
			// ACCF23000002 to 04 belong to .2 to .4 in REPLIES order, which matches the RGBW,
			// strip and fish screens in that order.
			String mac = "ACCF2300000" + (i + 2);
			tap(mac);
			// The screen is started asynchronously, so the test waits before reading the intent.
			waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
			Intent screen = next(list, screens[i]);
			assertEquals(List.of(mac), screen.getStringArrayListExtra("AddressList"));
			assertEquals(mac, screen.getStringExtra("Title"));
		}
		tap("ACCF23000009");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	/**
	 * Starts the controllers, turns WiFi on, fills the DeviceManager from the given "ip,mac,model"
	 * replies and opens the list from a FromStartActivity intent; with no replies the manager
	 * starts empty.
	 */
	void open(String... replies) throws Exception {
		StandIn.start();
		wifi(true);
		DeviceManager.init(DeviceParser.toDeviceMap(List.of(replies)).values(), RuntimeEnvironment.getApplication());
		list = Robolectric.buildActivity(DeviceListActivity.class, new Intent("FromStartActivity")).setup().get();
	}

	/**
	 * The progress view must show right after the click, and the scan counts as finished once it
	 * hides again.
	 */
	void scan() throws Exception {
		list.scanButton.performClick();
		assertTrue(list.scanProgress.isShown());
		waitFor(() -> !list.scanProgress.isShown());
	}

	static <T extends Activity> T show(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	static Intent next(Activity a, Class<?> c) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * The list is laid out in a 2000-pixel square so that every row gets a child view; rows that
	 * did not fit would be left out. Each row's text1 is then read, and the + "" turns the
	 * CharSequence into a String.
	 */
	List<String> rows() {
		ExpandableListView v = list.deviceList;
		int size = makeMeasureSpec(2000, EXACTLY);
		v.measure(size, size);
		v.layout(0, 0, 2000, 2000);
		List<String> r = new ArrayList<>();
		for (int i = 0; i < v.getChildCount(); i++) r.add(v.getChildAt(i).<TextView>findViewById(android.R.id.text1).getText() + "");
		return r;
	}

	/**
	 * The index that rows() returns is used both as the child index and as the list position,
	 * which holds only while every row fits on screen.
	 */
	void tap(String text) {
		int i = rows().indexOf(text);
		list.deviceList.performItemClick(list.deviceList.getChildAt(i), i, 0);
	}

	/**
	 * Long-clicks the row showing the given text, then picks entry item in the dialog that the
	 * long click raises.
	 */
	void longPress(String text, int item) {
		list.deviceList.getChildAt(rows().indexOf(text)).performLongClick();
		menu(item);
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void menu(int item) {
		shadowOf(dialog()).clickOnItem(item);
	}

	static void input(String text) {
		((EditText) shadowOf(dialog()).getView()).setText(text);
		ok();
	}

	/**
	 * Idling the main looper after the click lets the work posted by the dialog's handler run
	 * before the test goes on.
	 */
	static void ok() {
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
