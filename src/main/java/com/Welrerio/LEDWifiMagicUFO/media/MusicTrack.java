/*
 * Fixed pair of a track's shown name and its file path.
 */
package com.Welrerio.LEDWifiMagicUFO.media;

public class MusicTrack {
	final String name;
	final String path;

	public MusicTrack(String name, String path) {
		this.name = name;
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}
}
