/*
 * Opens a DeviceConnection to the fragment's addresses as they are when the session is created.
 */
package com.Welrerio.LEDWifiMagicUFO;

import com.Welrerio.LEDWifiMagicUFO.network.DeviceConnection;

/**
 * The music screen's own connection to its devices.
 */
class MusicStreamSession extends DeviceConnection {
	MusicStreamSession(LEDMusicFragment fragment) {
		super(fragment.addresses);
	}
}
