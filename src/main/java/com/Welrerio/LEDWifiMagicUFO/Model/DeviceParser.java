/*
 * Builds the device map from discovery reply lines and keeps them in first-seen order.
 */
package com.Welrerio.LEDWifiMagicUFO.Model;

import java.util.LinkedHashMap;
import java.util.List;

public class DeviceParser {
	/**
	 * Turns discovery replies ("IP,MAC,MODEL") into devices keyed by MAC; other lines are skipped.
	 */
	public static LinkedHashMap<String, DeviceInfo> toDeviceMap(List<String> replies) {
		LinkedHashMap<String, DeviceInfo> map = new LinkedHashMap<>();
		for (String reply : replies) {
			String[] f = reply.trim().split(",");
			// A reply counts only with exactly three fields and a 12-hex-digit MAC; a repeated MAC
			// replaces the earlier device but keeps its first position in the map.
			if (f.length == 3 && f[1].matches("[0-9A-Fa-f]{12}")) {
				map.put(f[1], new DeviceInfo(f[0], f[1], f[2]));
			}
		}
		return map;
	}
}
