/*
 * Holds one device's addresses, user naming and last status; setLightState copies type, version
 * and wire order from a parsed LightState, so these stay 0 until the first status arrives.
 */
package com.Welrerio.LEDWifiMagicUFO.Model;

import java.io.Serializable;

/**
 * One controller found on the network. Its MAC is the key that address lists hold; its IP is
 * where commands go. Type, version, power and light come from its last status answer.
 */
public class DeviceInfo implements Serializable {
	// the status answer's type byte
	public static final int TYPE_RGBW = 0x04;
	/**
	 * Aliases share values, so TYPE_FISH, TYPE_AQUARIUM and DEVICE_TYPE_RGB are one code, and any
	 * of them matches the same getDeviceType result.
	 */
	public static final int DEVICE_TYPE_RGBW = TYPE_RGBW;
	public static final int TYPE_FISH = 0x03;
	public static final int TYPE_AQUARIUM = TYPE_FISH;
	public static final int DEVICE_TYPE_RGB = TYPE_FISH;
	/**
	 * TYPE_WITH_WIRE_SORT and DEVICE_TYPE_STRIP are the same code as TYPE_STRIP.
	 */
	public static final int TYPE_STRIP = 0x33;
	public static final int DEVICE_TYPE_STRIP = TYPE_STRIP;
	public static final int TYPE_WITH_WIRE_SORT = TYPE_STRIP;

	/**
	 * Wire-order codes 1 to 6 index WIRE_SORT_NAMES directly.
	 */
	public static final int WIRE_SORT_RGB = 1;
	public static final int WIRE_SORT_RBG = 2;
	public static final int WIRE_SORT_GRB = 3;
	public static final int WIRE_SORT_GBR = 4;
	public static final int WIRE_SORT_BRG = 5;
	public static final int WIRE_SORT_BGR = 6;
	/**
	 * Slot 0 is empty so a code can be used as the index directly, so WIRE_SORT_GRB (3) gives
	 * "GRB".
	 */
	static final String[] WIRE_SORT_NAMES = {"", "RGB", "RBG", "GRB", "GBR", "BRG", "BGR"};

	String ipAddress;
	String macAddress;
	String model;
	String name;
	/**
	 * An empty name stands for the default group, which is where every device starts.
	 */
	String groupName = "";
	int deviceType;
	int version;
	int wireSort;
	/**
	 * Starts true and changes only through setOnline.
	 */
	boolean online = true;
	LightState lightState;

	public DeviceInfo(String ipAddress, String macAddress, String model) {
		this.ipAddress = ipAddress;
		this.macAddress = macAddress;
		this.model = model;
	}

	/**
	 * getAddress, getDeviceId and getMacAddress all return the MAC, the key held in address lists;
	 * commands go to getIpAddress instead.
	 */
	public String getAddress() {
		return macAddress;
	}

	public String getDeviceId() {
		return macAddress;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public int getVersion() {
		return version;
	}

	public void setWireSort(int wireSort) {
		this.wireSort = wireSort;
	}

	public String getWireSortName() {
		// Codes outside 1 to 6 give "", including 0 before any status arrives and 7.
		return wireSort > 0 && wireSort < WIRE_SORT_NAMES.length ? WIRE_SORT_NAMES[wireSort] : "";
	}

	public boolean isPowerOn() {
		// False while no status has arrived.
		return lightState != null && lightState.powerOn;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public LightState getLightState() {
		return lightState;
	}

	public void setLightState(LightState state) {
		// state must not be null, because its fields are read straight away.
		lightState = state;
		deviceType = state.type;
		version = state.version;
		wireSort = state.wireSort;
	}
}
