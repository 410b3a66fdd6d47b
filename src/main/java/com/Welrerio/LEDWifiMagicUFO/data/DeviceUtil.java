/*
 * Saves device names and group assignments, and builds the grouped device list. Every setter
 * writes with commit, then updates both the device it was given and, through known, the
 * DeviceManager's copy with the same MAC, so the list sees the change without reloading.
 * applySaved copies the saved values onto newly found devices, and groupDevices sorts devices into
 * groups by their group name.
 */
package com.Welrerio.LEDWifiMagicUFO.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.R;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Saved device names ("name_MAC"), custom group names ("groups") and each device's group
 * ("group_MAC", "" for none), in one preferences file. Every change also reaches the manager's
 * devices, which the list groups by.
 */
public class DeviceUtil {
	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("DeviceUtil", Context.MODE_PRIVATE);
	}

	static Set<String> groupNames(SharedPreferences prefs) {
		// The set from getStringSet is copied, so callers can change the copy and put it back
		// without touching the stored instance.
		return new HashSet<>(prefs.getStringSet("groups", new HashSet<String>()));
	}

	/**
	 * The manager's copy of a device (a screen may hold another one), else the device itself.
	 */
	static DeviceInfo known(DeviceInfo device) {
		DeviceManager dm = DeviceManager.getInstance();
		// Null when there is no manager or it does not know the MAC; then only the device that was
		// passed in is updated.
		DeviceInfo known = dm == null ? null : dm.getDevice(device.getMacAddress());
		return known == null ? device : known;
	}

	/**
	 * The name shown for a device: its name, else its MAC.
	 */
	public static String label(DeviceInfo device) {
		String name = device.getName();
		return name == null || name.isEmpty() ? device.getMacAddress() : name;
	}

	public static void applySaved(Collection<DeviceInfo> devices, Context context) {
		SharedPreferences prefs = prefs(context);
		for (DeviceInfo device : devices) {
			String name = prefs.getString("name_" + device.getMacAddress(), null);
			if (name != null) device.setName(name);
			// The group is always set, to "" when nothing is saved, so a device with no saved
			// group lands in the default group.
			device.setGroupName(prefs.getString("group_" + device.getMacAddress(), ""));
		}
	}

	public static void saveDeviceName(DeviceInfo device, String name, Context context) {
		prefs(context).edit().putString("name_" + device.getMacAddress(), name).commit();
		device.setName(name);
		known(device).setName(name);
	}

	/**
	 * Puts the device in the named group; "" takes it back to the default group.
	 */
	public static void setDeviceGroup(Context context, DeviceInfo device, String group) {
		prefs(context).edit().putString("group_" + device.getMacAddress(), group).commit();
		device.setGroupName(group);
		known(device).setGroupName(group);
	}

	public static void addGroup(Context context, String name) {
		SharedPreferences prefs = prefs(context);
		Set<String> names = groupNames(prefs);
		names.add(name);
		// Adding a name that already exists changes nothing, since the names form a set.
		prefs.edit().putStringSet("groups", names).commit();
	}

	public static void deleteGroup(Context context, String name) {
		renameGroup(context, name, "");
	}

	/**
	 * The group's devices move along; renaming to "" deletes the group and ungroups them.
	 */
	public static void renameGroup(Context context, String from, String to) {
		SharedPreferences prefs = prefs(context);
		Set<String> names = groupNames(prefs);
		names.remove(from);
		// With an empty target the old name is only removed, so the group disappears.
		if (!to.isEmpty()) names.add(to);
		SharedPreferences.Editor editor = prefs.edit().putStringSet("groups", names);
		for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
			// Every device saved under the old name moves to the new one; with "" it goes back to
			// the default group.
			if (entry.getKey().startsWith("group_") && from.equals(entry.getValue())) editor.putString(entry.getKey(), to);
		}
		editor.commit();
		DeviceManager dm = DeviceManager.getInstance();
		// Without a manager only the preferences change; in-memory devices pick up the change
		// through applySaved.
		if (dm == null) return;
		for (DeviceInfo device : dm.getDevices()) {
			if (from.equals(device.getGroupName())) device.setGroupName(to);
		}
	}

	/**
	 * The default group (devices in no saved group; left out when empty) first, then every saved
	 * group, empty ones too. Devices keep the given order.
	 */
	public static ArrayList<DeviceGroup> groupDevices(List devices, Context context) {
		ArrayList<DeviceGroup> groups = new ArrayList<>();
		// Custom groups come in HashSet order, which is neither alphabetical nor the order they
		// were created.
		for (String name : groupNames(prefs(context))) groups.add(new DeviceGroup(name, true));
		DeviceGroup ungrouped = new DeviceGroup(context.getString(R.string.devicelist_default_group), false);
		for (DeviceInfo device : (List<DeviceInfo>) devices) {
			DeviceGroup home = ungrouped;
			// A device whose group name matches no saved group, "" included, stays in the default
			// group.
			for (DeviceGroup group : groups) {
				if (group.getName().equals(device.getGroupName())) home = group;
			}
			home.getDevices().add(device);
		}
		// The default group is placed first, and only when it has devices.
		if (!ungrouped.getDevices().isEmpty()) groups.add(0, ungrouped);
		return groups;
	}
}
