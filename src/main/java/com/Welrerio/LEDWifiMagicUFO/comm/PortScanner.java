/*
 * Sends the PROBE text once as a UDP broadcast to the settings port, collects distinct replies
 * until the time runs out, then closes the socket and posts the list to the listener on the main
 * thread. Socket creation happens in start itself, so a failure reaches the caller before any
 * background work begins.
 */
package com.Welrerio.LEDWifiMagicUFO.comm;

import android.os.Handler;
import android.os.Looper;

import com.util.wifi.IpUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;

/**
 * Searches the network: broadcasts the discovery word on UDP 48899 and collects the replies
 * ("IP,MAC,MODEL") for the given time, then hands them to the listener on the main thread.
 */
public class PortScanner {
	public interface ScanListener {
		void onScanFinished(ArrayList<String> replies);
	}

	static final String PROBE = "HF-A11ASSISTHREAD";
	final String localIp;
	final String broadcastIp;
	ScanListener listener;

	public PortScanner(String localIp, String broadcastIp) {
		this.localIp = localIp;
		this.broadcastIp = broadcastIp;
	}

	public PortScanner(long broadcast, int ip) {
		// The arguments arrive broadcast first and IP second and are swapped into place; the cast
		// keeps the low 32 bits of the broadcast address.
		this(IpUtils.formatIpAddress(ip), IpUtils.formatIpAddress((int) broadcast));
	}

	public void setListener(ScanListener listener) {
		this.listener = listener;
	}

	/**
	 * Opens the socket on the phone's address (its failure goes to the caller), then searches in
	 * the background.
	 */
	public void start(final int milliseconds) throws SocketException {
		// Bound to the phone's own address on any free port.
		final DatagramSocket socket = new DatagramSocket(new InetSocketAddress(localIp, 0));
		socket.setBroadcast(true);
		new Thread(() -> {
			final ArrayList<String> replies = new ArrayList<>();
			try {
				byte[] probe = PROBE.getBytes();
				socket.send(new DatagramPacket(probe, probe.length, InetAddress.getByName(broadcastIp), DeviceManager.SETTINGS_PORT));
				long end = System.currentTimeMillis() + milliseconds;
				byte[] buffer = new byte[256];
				for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
					// The timeout is the time left, so receive never waits past the deadline; when
					// it expires, the timeout exception ends the loop.
					socket.setSoTimeout((int) left);
					DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
					socket.receive(packet);
					String reply = new String(buffer, 0, packet.getLength()).trim();
					// The socket may receive its own broadcast back, so the probe text is ignored,
					// as are repeated replies.
					if (!reply.equals(PROBE) && !replies.contains(reply)) replies.add(reply);
				}
			} catch (IOException e) {
				// the time is up
			}
			socket.close();
			// The list goes to the main thread, so the listener may touch views.
			new Handler(Looper.getMainLooper()).post(() -> listener.onScanFinished(replies));
		}).start();
	}
}
