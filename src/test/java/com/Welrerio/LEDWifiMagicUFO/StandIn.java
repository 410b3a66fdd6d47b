package com.Welrerio.LEDWifiMagicUFO;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceParser;
import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the stand-in controllers of stubs/ (started once per run), the phone's WiFi as
 * the host gives it, and the main looper.
 */
final class StandIn {
	/**
	 * MACs of the three devices, in the same order as the .2, .3 and .4 addresses in REPLIES.
	 */
	static final String RGBW = "ACCF23000002", STRIP = "ACCF23000003", FISH = "ACCF23000004";
	/**
	 * Discovery replies in the "ip,mac,model" form that DeviceParser.toDeviceMap reads.
	 */
	static final String[] REPLIES = {"127.0.0.2," + RGBW + ",HF-LPB100-ZJ200", "127.0.0.3," + STRIP + ",HF-LPB100-ZJ200",
			"127.0.0.4," + FISH + ",HF-LPB100-ZJ200"};
	/**
	 * Set once by start; a non-null value skips any later start in this JVM.
	 */
	static Process process;

	static {
		// tests may ask a device before anything else
		try {
			start();
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * Synchronized, so concurrent callers start only one process. The loop reads the child's
	 * output until "ready"; if the output ends first, start succeeds only when .2 already answers,
	 * and otherwise it fails.
	 */
	static synchronized void start() throws Exception {
		if (process != null || status("127.0.0.2") != null) return;
		// Runs the single-file source with the java launcher, merging stderr into stdout so one
		// reader sees all output.
		Process started = new ProcessBuilder("java", "stubs/LedControllerStub.java").redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(started.getInputStream()));
		for (String line = out.readLine(); !"ready".equals(line); line = out.readLine()) {
			// another run may have started them meanwhile
			if (line == null && status("127.0.0.2") != null) return;
			if (line == null) throw new IOException("the stand-in controllers did not start");
		}
		process = started;
		// Keeps reading output after "ready", so the child never blocks on a full pipe.
		Thread drain = new Thread(() -> {
			try {
				while (out.readLine() != null) ;
			} catch (IOException e) {
				// the stand-in ended
			}
		});
		drain.setDaemon(true);
		drain.start();
		// The child is destroyed when the JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
	}

	/**
	 * WiFi on (or off), joined to HomeWiFi as 127.0.0.1/32, so the broadcast address is 127.0.0.1.
	 */
	static void wifi(boolean on) throws Exception {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(on);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("HomeWiFi");
		shadowOf(info).setBSSID("ac:cf:23:00:00:02");
		shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
		shadowOf(wifi).setConnectionInfo(info);
		DhcpInfo dhcp = new DhcpInfo();
		// DhcpInfo holds the address with its first octet in the lowest byte, so this value is
		// 127.0.0.1.
		dhcp.ipAddress = 0x0100007F;
		dhcp.netmask = 0xFFFFFFFF;
		shadowOf(wifi).setDhcpInfo(dhcp);
	}

	/**
	 * The three stand-in devices in a new DeviceManager, after one status round.
	 */
	static DeviceManager devices() throws Exception {
		start();
		DeviceManager dm = DeviceManager.init(DeviceParser.toDeviceMap(Arrays.asList(REPLIES)).values(),
				RuntimeEnvironment.getApplication());
		// Reading each status gives every device its version and state before the test starts.
		for (String mac : new String[]{RGBW, STRIP, FISH}) dm.queryStatus(mac);
		return dm;
	}

	/**
	 * Runs the main looper until the condition holds (20 s at most).
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The looper is idled before every check, so the condition sees the effects of posted
		// work. The assert fails once 20 s of wall time have passed, and the 20 ms sleep gives the
		// network threads time to answer.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/**
	 * Asks a stand-in device directly: one frame, an answer of the given length (null if none).
	 */
	static byte[] ask(String ip, byte[] frame, int length) {
		// Connects with a 500 ms timeout; any IOException, including no data within 2 s, gives
		// null.
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(ip, 5577), 500);
			socket.setSoTimeout(2000);
			socket.getOutputStream().write(frame);
			// Closing the write side tells the device the frame is complete.
			socket.shutdownOutput();
			InputStream in = socket.getInputStream();
			byte[] answer = new byte[length];
			// Reads until length bytes have arrived, for example 14 for a status answer; an early
			// end of stream gives null.
			for (int n = 0, r; n < length; n += r) {
				if ((r = in.read(answer, n, length - n)) < 0) return null;
			}
			// With length 0 there is still one read, so the device has handled the frame or closed
			// before ask returns.
			if (length == 0) in.read();
			return answer;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * A device's status answer: 81 type power mode 21 speed R G B W version wire 00 cs.
	 */
	static byte[] status(String ip) {
		return ask(ip, CommandBuilder.buildStatusQuery(), 14);
	}
}
