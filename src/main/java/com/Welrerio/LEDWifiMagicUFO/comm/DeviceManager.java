/*
 * init builds the single manager from search results after applying saved names, replacing and
 * stopping any previous one; getInstance is null until then. Control frames either go through
 * send, which queues exchange on the sender thread, or through the query methods, which call
 * exchange on the caller's thread and update the matching DeviceInfo. startUpdate runs a poller
 * that queries every device and then notifies observers on the main thread; shutdown stops the
 * poller and the sender, after which the manager takes no more sends.
 */
package com.Welrerio.LEDWifiMagicUFO.comm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.Model.LightState;
import com.Welrerio.LEDWifiMagicUFO.data.DeviceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The devices found by the last search, and every exchange with them: frames over TCP 5577 and AT
 * commands over UDP 48899. Sends run in order on one background thread; the queries block and
 * are meant for background tasks. A device silent for 2 s counts as offline.
 */
public class DeviceManager extends Observable {
	public static final int CONTROL_PORT = 5577;
	public static final int SETTINGS_PORT = 48899;
	/**
	 * Used for the TCP connect, the TCP read and the UDP receive alike.
	 */
	public static final int TIMEOUT = 2000;
	static final int UPDATE_INTERVAL = 5000;
	static DeviceManager instance;

	/**
	 * A private copy of the devices given to init; getDevices hands out this list itself.
	 */
	final ArrayList<DeviceInfo> devices;
	/**
	 * One thread, so frames reach devices in the order send was called.
	 */
	final ExecutorService sender = Executors.newSingleThreadExecutor();
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	Thread updater;

	DeviceManager(Collection<DeviceInfo> devices) {
		this.devices = new ArrayList<>(devices);
	}

	/**
	 * Replaces the current manager; saved names and groups are applied to the devices first.
	 */
	public static DeviceManager init(Collection<DeviceInfo> devices, Context context) {
		DeviceUtil.applySaved(devices, context);
		// The old poller stops and its queue refuses new frames; frames already queued still run,
		// since ExecutorService.shutdown lets them finish.
		if (instance != null) instance.shutdown();
		instance = new DeviceManager(devices);
		return instance;
	}

	public static DeviceManager getInstance() {
		return instance;
	}

	public ArrayList<DeviceInfo> getDevices() {
		return devices;
	}

	/**
	 * Finds a device by its MAC or its IP.
	 */
	public DeviceInfo getDevice(String key) {
		for (DeviceInfo device : devices) {
			// MACs match regardless of case and IPs exactly; the first match wins.
			if (device.getMacAddress().equalsIgnoreCase(key) || device.getIpAddress().equals(key)) return device;
		}
		return null;
	}

	public String ipOf(String address) {
		DeviceInfo device = getDevice(address);
		// An address not in the list is used as is, so a raw IP still works.
		return device == null ? address : device.getIpAddress();
	}

	public void send(final String address, final byte[] data) {
		// After shutdown a send is dropped without notice; the answer of a queued exchange is
		// never looked at.
		if (!sender.isShutdown()) sender.execute(() -> exchange(address, data, 0));
	}

	public void send(String[] addresses, byte[] data) {
		for (String address : addresses) send(address, data);
	}

	/**
	 * Sends one frame on its own connection and reads an answer of the given length; with length
	 * 0 it waits until the device has taken the frame and closed. Null when the device fails.
	 */
	public byte[] exchange(String address, byte[] data, int answerLength) {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(ipOf(address), CONTROL_PORT), TIMEOUT);
			socket.setSoTimeout(TIMEOUT);
			socket.getOutputStream().write(data);
			// Closing the output side marks the end of the frame while the input stays open for
			// the answer.
			socket.shutdownOutput();
			InputStream in = socket.getInputStream();
			byte[] answer = new byte[answerLength];
			// A read may return fewer bytes than asked, so it loops; an end of stream before the
			// answer is complete gives null.
			for (int n = 0, r; n < answerLength; n += r) {
				r = in.read(answer, n, answerLength - n);
				if (r < 0) return null;
			}
			if (answerLength == 0) {
				try {
					// With no answer expected, this blocks until the device closes (read gives -1)
					// or the 2 s read timeout passes; the byte read is discarded and an empty
					// array is returned.
					in.read();
				} catch (SocketTimeoutException e) {
					// the frame went out; this device keeps the connection open
				}
			}
			return answer;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Asks for the status; the device's state and online flag follow the answer.
	 */
	public LightState queryStatus(String address) {
		LightState state = LightState.parse(exchange(address, CommandBuilder.buildStatusQuery(), 14));
		DeviceInfo device = getDevice(address);
		if (device != null) {
			// A failed query marks the device offline but keeps its last light state.
			device.setOnline(state != null);
			if (state != null) device.setLightState(state);
		}
		return state;
	}

	/**
	 * The device's clock (answer 0F 11 14 YY MM DD hh mm ss wd 00 cs), or null.
	 */
	public Calendar queryClock(String address) {
		byte[] b = exchange(address, CommandBuilder.buildClockQuery(), 12);
		// Byte 1 names the answer type; anything else, or no answer, gives null.
		if (b == null || b[1] != 0x11) return null;
		Calendar clock = Calendar.getInstance();
		// Calendar months start at 0, so the month byte is lowered by one; the year byte is an
		// offset from 2000.
		clock.set(2000 + b[3], b[4] - 1, b[5], b[6], b[7], b[8]);
		return clock;
	}

	/**
	 * The timers answer (0F 22, six 14-byte slots, 00 cs), or null.
	 */
	public byte[] queryTimers(String address) {
		byte[] b = exchange(address, CommandBuilder.buildTimersQuery(), 88);
		return b == null || b[1] != 0x22 ? null : b;
	}

	/**
	 * One AT command to the device's IP; the text after "+ok=" ("" for a bare "+ok"), or null on
	 * an error or silence.
	 */
	public String at(String ip, String command) {
		try (DatagramSocket socket = new DatagramSocket()) {
			socket.setSoTimeout(TIMEOUT);
			// The command is ended by a carriage return.
			byte[] out = (command + "\r").getBytes();
			socket.send(new DatagramPacket(out, out.length, InetAddress.getByName(ip), SETTINGS_PORT));
			DatagramPacket packet = new DatagramPacket(new byte[512], 512);
			socket.receive(packet);
			String reply = new String(packet.getData(), 0, packet.getLength()).trim();
			// Any reply not starting with +ok counts as a failure.
			if (!reply.startsWith("+ok")) return null;
			return reply.startsWith("+ok=") ? reply.substring(4) : "";
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Asks every device for its status every few seconds; observers hear of it on the main thread.
	 */
	public synchronized void startUpdate() {
		// Guards against a second poller; shutdown clears the field.
		if (updater != null) return;
		updater = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				// Iterates over a copy so list changes during a round cannot break it; a silent
				// device can hold the round for about 4 s, 2 s to connect and 2 s to read.
				for (DeviceInfo device : new ArrayList<>(devices)) queryStatus(device.getAddress());
				mainHandler.post(() -> {
					// Observable notifies nothing unless setChanged was called first.
					setChanged();
					notifyObservers();
				});
				try {
					Thread.sleep(UPDATE_INTERVAL);
				} catch (InterruptedException e) {
					// The exception clears the interrupt flag, so the thread must leave here
					// rather than rely on the loop check.
					return;
				}
			}
		});
		// A daemon thread does not keep the process alive.
		updater.setDaemon(true);
		updater.start();
	}

	public synchronized void shutdown() {
		if (updater != null) updater.interrupt();
		// Clearing the field lets startUpdate start a new poller, though this manager's sender
		// stays shut.
		updater = null;
		sender.shutdown();
	}
}
