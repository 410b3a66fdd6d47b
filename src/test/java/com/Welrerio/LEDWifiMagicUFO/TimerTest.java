package com.Welrerio.LEDWifiMagicUFO;

import static com.Welrerio.LEDWifiMagicUFO.StandIn.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TimePicker;

import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {
	TimerListActivity a;
	Intent req;

	/**
	 * Builds one 14-byte entry in which h goes to byte 4, rep to byte 7, mode to byte 8 and w to
	 * byte 12; all other bytes are fixed.
	 */
	static byte[] slot(int h, int rep, int mode, int w) {
		return new byte[]{-16, 30, 1, 2, (byte) h, 0, 0, (byte) rep, (byte) mode, -1, 0, 0, (byte) w, -16};
	}

	void open(int n, String... macs) throws Exception {
		List<byte[]> s = new ArrayList<>();
		// Slot h gets hour h, so the slot with hour 3 is row 2 in the list.
		for (int h = 1; h <= n; h++) s.add(slot(h, 0xFE, 0x25, 0));
		openWith(s, macs);
	}

	void openWith(List<byte[]> s, String... macs) throws Exception {
		// devices() runs once per MAC, so each pass creates a new DeviceManager; ipOf maps the MAC
		// to its IP.
		for (String m : macs) ask(devices().ipOf(m), CommandBuilder.buildTimersCommand(s), 0);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TimerListActivity.class)
				.putStringArrayListExtra("AddressList", new ArrayList<>(Arrays.asList(macs)))
				.putExtra("DeviceType", 0x33).putExtra("MinDeviceVersion", 4);
		a = Robolectric.buildActivity(TimerListActivity.class, i).setup().get();
		// %tF formats today's date as yyyy-MM-dd.
		waitFor(() -> a.tvDeviceTime.getText().toString().contains(String.format("%tF", new Date())));
	}

	TimerEditActivity edit() {
		// req is kept so that save can return the result for this exact request.
		req = shadowOf(a).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(TimerEditActivity.class, req).setup().get();
	}

	void save(TimerEditActivity e) throws Exception {
		e.btnSave.performClick();
		waitFor(e::isFinishing);
		// The editor must finish with result code 1.
		assertEquals(1, shadowOf(e).getResultCode());
		Object old = a.listView.getAdapter();
		shadowOf(a).receiveResult(req, 1, null);
		// A new adapter object means the list has reloaded after the result.
		waitFor(() -> a.listView.getAdapter() != old);
	}

	static byte[] timers(String ip) {
		return ask(ip, CommandBuilder.buildTimersQuery(), 88);
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void ok() {
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	int row(String text) {
		return shadowOf(a.listView).findIndexOfItemContainingText(text);
	}

	@Test
	public void listShowsTimersAndClockAndHidesAddAtSix() throws Exception {
		open(6, STRIP);
		assertEquals(6, a.listView.getAdapter().getCount());
		assertEquals(2, row("03:00"));
		// Rep 0xFE shows as Every day, and row 0 holds hour 1.
		assertEquals(0, row("Every day"));
		// Six timers fill the list, so the add button becomes invisible.
		assertEquals(View.INVISIBLE, a.btnAddTimer.getVisibility());
	}

	@Test
	public void newTimerGoesToEveryAddress() throws Exception {
		open(1, STRIP, RGBW);
		assertTrue(a.btnAddTimer.isShown());
		a.btnAddTimer.performClick();
		TimerEditActivity e = edit();
		e.btnTime.performClick();
		TimePicker p = (TimePicker) shadowOf(dialog()).getView();
		// Sets 19:45, ticks week items 0 and 2, and picks mode item 2.
		p.setHour(19);
		p.setMinute(45);
		ok();
		e.btnWeekInfo.performClick();
		shadowOf(dialog()).clickOnItem(0);
		shadowOf(dialog()).clickOnItem(2);
		ok();
		e.btnModeChange.performClick();
		shadowOf(dialog()).clickOnItem(2);
		save(e);
		assertEquals(1, row("19:45"));
		// The new timer sits at row 1, and both addresses must return the same bytes for it, with
		// hour 19 at byte 20.
		for (String ip : new String[]{"127.0.0.3", "127.0.0.2"}) {
			byte[] t = timers(ip);
			assertArrayEquals(new byte[]{-16, 19, 45, 0, 0x0A, 0x26}, new byte[]{t[16], t[20], t[21], t[22], t[23], t[24]});
			assertEquals(-16, t[29]);
		}
	}

	@Test
	public void editKeepsPlaceAndDeleteRemoves() throws Exception {
		open(3, STRIP);
		shadowOf(a.listView).performItemClick(1);
		TimerEditActivity e = edit();
		// Turning power off in the second timer keeps it at row 1; byte 20 still holds its hour 2.
		e.switchPower.performClick();
		save(e);
		assertEquals(1, row("Turn off"));
		byte[] t = timers("127.0.0.3");
		assertArrayEquals(new byte[]{1, 2, 15, 3}, new byte[]{t[6], t[20], t[29], t[34]});
		Object old = a.listView.getAdapter();
		// A long press and then OK delete row 1. Byte 20 then holds 3, because the third timer has
		// moved up, and two rows remain.
		a.listView.getChildAt(1).performLongClick();
		ok();
		waitFor(() -> a.listView.getAdapter() != old);
		t = timers("127.0.0.3");
		assertArrayEquals(new byte[]{1, 3, 15}, new byte[]{t[6], t[20], t[30]});
		assertEquals(2, a.listView.getAdapter().getCount());
	}

	@Test
	public void editorShowsDateEveryDayAndStaticColour() throws Exception {
		// One timer has rep 0 and w 128, the other rep 0xFE; rep 0 makes the editor show a date
		// instead of week days, and w 128 reads as Warm white 50%.
		openWith(Arrays.asList(slot(1, 0, 0x61, 128), slot(2, 0xFE, 0, 0)), STRIP);
		shadowOf(a.listView).performItemClick(0);
		TimerEditActivity e = edit();
		assertEquals("2030-01-02", e.tvDayInfo.getText().toString());
		assertEquals("Warm white 50%", e.tvWWInfo.getText().toString());
		assertEquals(0xFFFF0000, ((ColorDrawable) e.tvStaticColor.getBackground()).getColor());
		shadowOf(a.listView).performItemClick(1);
		assertEquals("Every day", edit().tvDayInfo.getText().toString());
	}
}
