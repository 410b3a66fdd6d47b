/*
 * Holds one section of the device list: its shown name, whether it is a user group, and a device
 * list that DeviceUtil.groupDevices fills in. getAddressList builds the MACs in device order.
 */
package com.Welrerio.LEDWifiMagicUFO.data;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;

import java.util.ArrayList;

/**
 * A group of the device list: the default group of ungrouped devices, or a custom one.
 */
public class DeviceGroup {
	final String name;
	final boolean custom;
	/**
	 * getDevices hands out this list itself, so callers add to the group directly.
	 */
	final ArrayList<DeviceInfo> devices = new ArrayList<>();

	public DeviceGroup(String name, boolean custom) {
		this.name = name;
		this.custom = custom;
	}

	public String getName() {
		return name;
	}

	public ArrayList<DeviceInfo> getDevices() {
		return devices;
	}

	/**
	 * The devices' MACs, as the control screens take them.
	 */
	public ArrayList<String> getAddressList() {
		ArrayList<String> list = new ArrayList<>();
		for (DeviceInfo device : devices) list.add(device.getAddress());
		return list;
	}

	public boolean isCustomGroup() {
		return custom;
	}

	/**
	 * Always true: tapping a group opens it, so the user never collapses one.
	 */
	public boolean isExpanded() {
		return true;
	}
}
