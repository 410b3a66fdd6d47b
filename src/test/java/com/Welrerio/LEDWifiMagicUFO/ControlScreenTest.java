/*
 * Drives the control screens through Robolectric. open starts a tab activity for the given MACs
 * and waits until the latest dialog is no longer showing. tab switches to a tab and waits for its
 * fragment. touch sends one ACTION_DOWN at a fraction of a view's size. await waits until a
 * device's status bytes from an offset match the values. Each test checks what reaches the devices
 * after the header buttons, colour wheels and effect cells are used.
 */
package com.Welrerio.LEDWifiMagicUFO;

import static com.Welrerio.LEDWifiMagicUFO.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.LegacyCommandBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ControlScreenTest {
	/**
	 * IPs whose status the tests read; RGBW, STRIP and FISH are the MACs given to the screens.
	 */
	static final String R2 = "127.0.0.2", S3 = "127.0.0.3", F4 = "127.0.0.4";

	static LEDControlTabFragmentActivityBase open(Class cls, String... macs) throws Exception {
		devices();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
		i.putStringArrayListExtra("AddressList", new ArrayList<>(Arrays.asList(macs)));
		i.putExtra("Title", "Group");
		LEDControlTabFragmentActivityBase a = (LEDControlTabFragmentActivityBase) Robolectric.buildActivity(cls, i).setup().get();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return a;
	}

	static View tab(LEDControlTabFragmentActivityBase a, String tag) throws Exception {
		((FragmentTabHost) a.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
		waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
		return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
	}

	static void touch(View v, float x, float y) {
		// x and y are fractions of the view, so (1, .5f) hits the middle of the right edge.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, v.getWidth() * x, v.getHeight() * y, 0));
	}

	static void await(String ip, int from, int... values) throws Exception {
		waitFor(() -> {
			byte[] s = status(ip);
			// A null status or any mismatch returns false so waiting goes on; & 0xFF compares
			// bytes unsigned, so 0x80 and above match ints.
			for (int k = 0; k < values.length; k++) if (s == null || (s[from + k] & 0xFF) != values[k]) return false;
			return true;
		});
	}

	@Test
	public void headerPowersEveryAddressAndOpensTimers() throws Exception {
		for (String ip : new String[]{R2, S3}) ask(ip, CommandBuilder.buildPowerCommand(true), 0);
		var a = open(TabStripActivity.class, RGBW, STRIP);
		// Header child 2 toggles power: the first click makes status byte 2 read 0x24 on both
		// devices, and the second makes it read 0x23.
		View power = a.getHeadView().getChildAt(2);
		power.performClick();
		await(R2, 2, 0x24);
		await(S3, 2, 0x24);
		power.performClick();
		await(R2, 2, 0x23);
		await(S3, 2, 0x23);
		a.getHeadView().getChildAt(3).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(TimerListActivity.class.getName(), next.getComponent().getClassName());
		// The timer list gets the same MACs in the same order.
		assertEquals(Arrays.asList(RGBW, STRIP), next.getStringArrayListExtra("AddressList"));
		// with the version-2 aquarium in the group all get legacy frames
		ask(F4, LegacyCommandBuilder.buildPowerCommand(true), 0);
		a = open(TabRGBWActivity.class, RGBW, FISH);
		a.getHeadView().getChildAt(2).performClick();
		await(F4, 2, 0x24);
		await(R2, 2, 0x24);
		a.getHeadView().getChildAt(0).performClick();
		// Header child 0 closes the screen.
		assertEquals(true, a.isFinishing());
	}

	@Test
	public void rgbwShowsLoadedStateAndSendsWheelAndWarmWhite() throws Exception {
		ask(R2, CommandBuilder.buildColorCommand(0, 0, 128, 64), 0);
		var a = open(TabRGBWActivity.class, RGBW);
		View f = tab(a, "TAB_RGB_COLORS");
		// The loaded colour (0, 0, 128, 64) shows as 50 brightness and 25 warm: 128/255 is about
		// 50% and 64/255 about 25%.
		assertEquals("50", ((TextView) f.findViewById(R.id_fragment_rgb_both_wheel.tvLightValue)).getText());
		assertEquals("25", ((TextView) f.findViewById(R.id_fragment_rgb_both_wheel.tvWarmValue)).getText());
		// The middle of the wheel's right edge picks red. Bytes 6 to 9 then read 127, 0, 0, 63:
		// red at the shown brightness, with the warm level kept near 25%.
		touch(f.findViewById(R.id_fragment_rgb_both_wheel.hSVColorWheel1), 1, .5f);
		await(R2, 6, 127, 0, 0, 63);
		// The bottom centre of the warm strip zeroes RGB and sets warm to 127.
		touch(tab(a, "TAB_RGB_WARM").findViewById(R.id_fragment_warmwhite.hSVCoolColor), .5f, 1);
		await(R2, 6, 0, 0, 0, 127);
	}

	@Test
	public void stripCellSendsItsEffect() throws Exception {
		ask(S3, CommandBuilder.buildColorCommand(1, 2, 3, 0), 0);
		tab(open(TabStripActivity.class, STRIP), "TAB_RGB_FUNCTIONS").findViewById(R.id_activity_strip.layoutstrip_3_2).performClick();
		// That strip cell makes status byte 3 read 46.
		await(S3, 3, 46);
	}

	@Test
	public void aquariumPresetAndCustomFish() throws Exception {
		ask(F4, LegacyCommandBuilder.buildColorCommand(1, 2, 3, 0), 0);
		View f = tab(open(TabFishActivity.class, FISH), "TAB_Fish");
		f.findViewById(R.id_activity_aquarium.layoutfish_2_3).performClick();
		// Fish cell 2_3 makes status byte 3 read 43.
		await(F4, 3, 43);
		// A long click opens the picker dialog. Touching the right edge of its first child picks
		// red and clicking its second child confirms. Clicking the cell on a newly opened screen
		// then sends 255, 0, 0, so the choice outlives the first screen.
		f.findViewById(R.id_activity_aquarium.layoutfish_cs2).performLongClick();
		Dialog d = ShadowDialog.getLatestDialog();
		waitFor(d::isShowing);
		ViewGroup picker = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
		touch(picker.getChildAt(0), 1, .5f);
		picker.getChildAt(1).performClick();
		tab(open(TabFishActivity.class, FISH), "TAB_Fish").findViewById(R.id_activity_aquarium.layoutfish_cs2).performClick();
		await(F4, 6, 255, 0, 0);
	}
}
