package com.Welrerio.LEDWifiMagicUFO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.LegacyCommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.data.CustomModeStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModesTest {
	ActivityController<TabRGBWActivity> c;
	LEDCustomModeListFragment list;

	/**
	 * Calling devices() gives every call a new DeviceManager with freshly read status. The
	 * fragment is added asynchronously, hence the wait before it is looked up.
	 */
	Object tab(String mac, String tag) throws Exception {
		StandIn.devices();
		c = Robolectric.buildActivity(TabRGBWActivity.class, new Intent()
				.putStringArrayListExtra("AddressList", new ArrayList<>(List.of(mac))).putExtra("Title", "T")).setup();
		((FragmentTabHost) c.get().findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
		StandIn.waitFor(() -> c.get().getSupportFragmentManager().findFragmentByTag(tag) != null);
		return c.get().getSupportFragmentManager().findFragmentByTag(tag);
	}

	// the device's status once it reports this mode
	byte[] waitMode(String ip, int mode) throws Exception {
		// A one-element array lets the lambda pass out the last status it read.
		byte[][] s = new byte[1][];
		// status is null while the device gives no answer, so that is checked before byte 3 (the
		// mode, per the status layout) is compared.
		StandIn.waitFor(() -> (s[0] = StandIn.status(ip)) != null && s[0][3] == (byte) mode);
		return s[0];
	}

	@Test
	public void wheelSendsFunctionWithBarSpeed() throws Exception {
		// Each row holds a MAC, its IP and the speed byte expected back. The same bar position
		// gives 8 on RGBW and 23 on FISH, so each device type scales speed in its own way.
		for (String[] d : new String[][]{{StandIn.RGBW, "127.0.0.2", "8"}, {StandIn.FISH, "127.0.0.4", "23"}}) {
			LEDFunctionsFragment f = (LEDFunctionsFragment) tab(d[0], "TAB_RGB_FUNCTIONS");
			// A colour command first moves the device off any function mode, so the wait below can
			// only pass on the new command; FISH is sent the legacy frame.
			StandIn.ask(d[1], "8".equals(d[2]) ? CommandBuilder.buildColorCommand(1, 2, 3, 4)
					: LegacyCommandBuilder.buildColorCommand(1, 2, 3, 4), 0);
			f.speedSeekBar.setProgress(25);
			f.prevButton.performClick();
			for (int n = 0; n < 3; n++) f.nextButton.performClick();
			// Byte 5 of the status is the speed.
			assertEquals(d[2], "" + waitMode(d[1], 0x28)[5]);
		}
	}

	/**
	 * c must already be set by tab, because the editor is built from the intent that c's activity
	 * started.
	 */
	CustomEditModeActivity editor(View button) {
		button.performClick();
		return Robolectric.buildActivity(CustomEditModeActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup().get();
	}

	// adds a mode: colour 1 picked on the wheel, speed 7, jump; saved, then back on the list
	int[] newMode() throws Exception {
		list = (LEDCustomModeListFragment) tab(StandIn.RGBW, "TAB_RGB_CUSTOMS");
		CustomEditModeActivity e = editor(list.addButton);
		// A touch-up on the colour view opens the colour dialog. The wheel is the first child of
		// the dialog's content and the accept control is the second.
		e.colorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		ViewGroup p = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		View wheel = p.getChildAt(0);
		// Touching at the wheel's horizontal centre with y far below it picks the colour the
		// assertion expects, hue 90 at full saturation and value.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, 9999, 0));
		p.getChildAt(1).performClick();
		e.speedBar.setProgress(7);
		e.jumpRadio.performClick();
		int[] colors = e.colorView.getColors();
		assertEquals(Color.HSVToColor(new float[]{90, 1, 1}), colors[0]);
		e.saveButton.performClick();
		assertTrue(e.isFinishing());
		// Cycling the activity through restart makes the list reload the saved modes; the wait
		// covers that reload.
		c.pause().stop().restart().resume();
		StandIn.waitFor(() -> list.listView.getChildCount() > 0);
		return colors;
	}

	@Test
	public void newModeIsListedAndPlays() throws Exception {
		newMode();
		assertEquals(1, list.listView.getCount());
		assertTrue(((TextView) list.listView.getChildAt(0).findViewById(R.id.modeName)).getText().toString()
				.matches("Custom mode \\d\\d-\\d\\d \\d\\d:\\d\\d"));
		// A plain colour is sent first, so the mode wait below can only pass once the mode has
		// been played.
		StandIn.ask("127.0.0.2", CommandBuilder.buildColorCommand(1, 2, 3, 4), 0);
		shadowOf(list.listView).performItemClick(0);
		// Status byte 5 carries speed 7 from the editor.
		assertEquals(7, waitMode("127.0.0.2", 0x60)[5]);
	}

	@Test
	public void editKeepsColoursAddIsNewDeleteRemoves() throws Exception {
		int[] colors = newMode();
		CustomEditModeActivity e = editor(list.listView.getChildAt(0).findViewById(R.id.modeEdit));
		assertArrayEquals(colors, e.colorView.getColors());
		assertTrue(e.jumpRadio.isChecked());
		// The add button still opens an editor titled as a new mode after a mode already exists.
		assertEquals(c.get().getString(R.string.java_Newmode), editor(list.addButton).titleView.getText().toString());
		list.listView.getChildAt(0).findViewById(R.id.modeDel).performClick();
		assertEquals(0, list.listView.getCount());
		// Deleting a mode also empties the stored modes, not only the list.
		assertTrue(CustomModeStore.loadCustomModes(c.get()).isEmpty());
	}
}
