/*
 * Runs on a java.util.Timer thread rather than the main thread and reads the fragment's session
 * afresh on each run.
 */
package com.Welrerio.LEDWifiMagicUFO;

import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.network.DeviceConnection;

import java.util.TimerTask;

/**
 * Keeps the music session's connections open between songs with a status query.
 */
class KeepAliveTask extends TimerTask {
	final LEDMusicFragment fragment;

	KeepAliveTask(LEDMusicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The session is copied to a local so one cleared between the check and the send cannot
		// cause a NullPointerException.
		DeviceConnection session = fragment.session;
		if (session != null) session.send(CommandBuilder.buildStatusQuery());
	}
}
