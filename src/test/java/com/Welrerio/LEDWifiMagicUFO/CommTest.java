/*
 * Tests the device protocol against StandIn's devices: discovery and one status round, sending
 * through the new and legacy command builders, the exact frame bytes of both versions, and a
 * device that accepts a connection but never answers.
 */
package com.Welrerio.LEDWifiMagicUFO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Color;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.Model.DeviceParser;
import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;
import com.Welrerio.LEDWifiMagicUFO.comm.LegacyCommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.PortScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CommTest {
	@Test
	public void scanFindsTheDevicesAndOneStatusRoundGivesTheirTypes() throws Exception {
		StandIn.start();
		ArrayList<ArrayList<String>> found = new ArrayList<>();
		// The scan starts and ends at the same address; the listener collects each batch of result
		// lines, and the test uses the first.
		PortScanner scanner = new PortScanner("127.0.0.1", "127.0.0.1");
		scanner.setListener(found::add);
		scanner.start(1000);
		StandIn.waitFor(() -> !found.isEmpty());
		// The values of the parsed device map become the manager's devices.
		DeviceManager dm = DeviceManager.init(DeviceParser.toDeviceMap(found.get(0)).values(), RuntimeEnvironment.getApplication());
		dm.startUpdate();
		StandIn.waitFor(() -> dm.getDevices().stream().allMatch(d -> d.getLightState() != null));
		dm.shutdown();
		assertEquals(3, dm.getDevices().size());
		assertEquals(DeviceInfo.TYPE_RGBW, dm.getDevice(StandIn.RGBW).getDeviceType());
		assertEquals(DeviceInfo.TYPE_STRIP, dm.getDevice("127.0.0.3").getDeviceType());
		assertEquals(DeviceInfo.TYPE_FISH, dm.getDevice(StandIn.FISH).getDeviceType());
		assertEquals(2, dm.getDevice(StandIn.FISH).getVersion());
	}

	@Test
	public void sendsReachNewAndLegacyDevices() throws Exception {
		DeviceManager dm = StandIn.devices();
		dm.send(new String[]{StandIn.RGBW}, CommandBuilder.buildColorCommand(1, 2, 3, 4));
		dm.send(StandIn.FISH, LegacyCommandBuilder.buildColorCommand(5, 6, 7, 8));
		// Passes once bytes 6 to 9 of each status match the colour sent to it, for the new and the
		// legacy device alike.
		StandIn.waitFor(() -> Arrays.equals(rgbw("127.0.0.2"), new byte[]{1, 2, 3, 4})
				&& Arrays.equals(rgbw("127.0.0.4"), new byte[]{5, 6, 7, 8}));
	}

	static byte[] rgbw(String ip) {
		// The end of copyOfRange is exclusive, so this keeps bytes 6, 7, 8 and 9.
		return Arrays.copyOfRange(StandIn.status(ip), 6, 10);
	}

	@Test
	public void framesFollowTheProtocolForBothVersions() {
		// Each expected string is a whole frame; the commands come in pairs built by both
		// builders.
		assertFrame("71 23 0F A3", CommandBuilder.buildPowerCommand(true));
		assertFrame("CC 24 33", LegacyCommandBuilder.buildPowerCommand(false));
		assertFrame("31 FF 80 00 10 00 0F CF", CommandBuilder.buildColorCommand(255, 128, 0, 16));
		assertFrame("56 FF 80 00 10 AA", LegacyCommandBuilder.buildColorCommand(255, 128, 0, 16));
		assertFrame("61 25 1F 0F B4", CommandBuilder.buildModeCommand(0x25, (byte) 31));
		assertFrame("BB 26 00 44", LegacyCommandBuilder.buildModeCommand(0x26, 0));
		assertFrame("41 01 02 03 00 0F 56", CommandBuilder.buildMusicColorCommand(1, 2, 3, 0));
		assertFrame("56 01 02 03 00 AA", LegacyCommandBuilder.buildMusicColorCommand(1, 2, 3, 0));
		assertFrame("62 03 0F 74", CommandBuilder.buildWireSortCommand(3));
		int[] colors = new int[16];
		colors[0] = Color.RED;
		byte[] custom = CommandBuilder.buildCustomModeCommand(colors, new int[16], 10, 0x3B);
		byte[] legacy = LegacyCommandBuilder.buildCustomModeCommand(colors, new int[16], 10, 0x3B);
		// The versions differ by one byte. The frame has 1 leading byte plus 16 four-byte slots,
		// 65 bytes in all. The first slot's red shows as FF 00 00 at offsets 1 to 3, and the tail
		// starts at 65 with speed 10 as 0A and transition 3B.
		assertEquals(70, custom.length);
		assertEquals(69, legacy.length);
		assertFrame("51 FF 00 00", Arrays.copyOf(custom, 4));
		assertFrame("0A 3B FF 0F A3", Arrays.copyOfRange(custom, 65, 70));
		assertFrame("99 FF 00 00", Arrays.copyOf(legacy, 4));
		assertFrame("0A 3B FF 66", Arrays.copyOfRange(legacy, 65, 69));
		byte[] slot = new byte[14];
		slot[0] = (byte) 0xF0;
		byte[] timers = CommandBuilder.buildTimersCommand(Collections.singletonList(slot));
		assertEquals(88, timers.length);
		// slot[0]'s 0xF0 appears at offset 1, right after the leading byte.
		assertFrame("21 F0", Arrays.copyOf(timers, 2));
		assertFrame("0F", Arrays.copyOfRange(timers, 15, 16));
		assertFrame("00 F0 4C", Arrays.copyOfRange(timers, 85, 88));
	}

	static void assertFrame(String hex, byte[] frame) {
		StringBuilder s = new StringBuilder();
		// Each byte becomes a space and two uppercase hex digits; for a Byte, %X adds 256 to a
		// negative value, so (byte) 0xFF prints as FF. trim drops the first space, so {0x71, 0x23}
		// gives "71 23".
		for (byte b : frame) s.append(String.format(" %02X", b));
		assertEquals(hex, s.toString().trim());
	}

	@Test
	public void aSilentDeviceGoesOfflineWithoutStoppingTheApp() throws Exception {
		// The socket is bound but never accepts or answers; try-with-resources closes it at the
		// end.
		try (ServerSocket silent = new ServerSocket()) {
			silent.bind(new InetSocketAddress("127.0.0.5", 5577));
			DeviceManager dm = DeviceManager.init(DeviceParser.toDeviceMap(Collections.singletonList("127.0.0.5,ACCF23000005,HF")).values(),
					RuntimeEnvironment.getApplication());
			dm.send("ACCF23000005", CommandBuilder.buildPowerCommand(true));
			// The status query and the AT query both return null and the device is marked offline;
			// the test passes only if none of these calls throws.
			assertNull(dm.queryStatus("ACCF23000005"));
			assertFalse(dm.getDevice("127.0.0.5").isOnline());
			assertNull(dm.at("127.0.0.5", "AT+WMODE"));
		}
	}
}
