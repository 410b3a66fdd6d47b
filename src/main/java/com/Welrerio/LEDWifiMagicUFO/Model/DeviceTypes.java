/*
 * Feature-named aliases of device type codes, for comparing against getDeviceType.
 */
package com.Welrerio.LEDWifiMagicUFO.Model;

public class DeviceTypes {
	// the warm-white tab belongs to RGBW devices
	public static final int WARM_WHITE = DeviceInfo.TYPE_RGBW;
}
