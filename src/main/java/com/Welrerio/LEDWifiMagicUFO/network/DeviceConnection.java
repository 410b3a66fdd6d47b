/*
 * All work runs on one single-thread executor, so connecting, each send and the close run in the
 * order they were called, and the sockets list is only read or written on that thread. Frames sent
 * before start find no sockets; frames sent after start run only once every connect attempt is
 * done.
 */
package com.Welrerio.LEDWifiMagicUFO.network;

import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A session that keeps one TCP connection open to each address and sends every frame to all of
 * them, in order, off the main thread.
 */
public class DeviceConnection {
	final String[] addresses;
	final ArrayList<Socket> sockets = new ArrayList<>();
	final ExecutorService worker = Executors.newSingleThreadExecutor();

	public DeviceConnection(String[] addresses) {
		this.addresses = addresses;
	}

	public void start() {
		worker.execute(() -> {
			for (String address : addresses) {
				try {
					Socket socket = new Socket();
					// Each MAC is turned into an IP through DeviceManager. A connect waits at most
					// TIMEOUT, so one unreachable device holds up the devices after it by up to
					// that long.
					socket.connect(new InetSocketAddress(DeviceManager.getInstance().ipOf(address), DeviceManager.CONTROL_PORT), DeviceManager.TIMEOUT);
					sockets.add(socket);
				} catch (IOException e) {
					// a silent device is left out of the session
				}
			}
		});
	}

	public void send(final byte[] data) {
		// Once close has run, frames are dropped here instead of reaching a shut-down executor.
		if (worker.isShutdown()) return;
		worker.execute(() -> {
			for (Socket socket : sockets) {
				try {
					socket.getOutputStream().write(data);
				} catch (IOException e) {
					// the next frame tries again
				}
			}
		});
	}

	public void close() {
		worker.execute(() -> {
			for (Socket socket : sockets) {
				try {
					socket.close();
				} catch (IOException e) {
					// already closed
				}
			}
		});
		worker.shutdown();
	}
}
