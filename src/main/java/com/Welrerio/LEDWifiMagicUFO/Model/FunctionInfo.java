/*
 * Plain holder that pairs a display name with a mode code; both fields are public and writable.
 */
package com.Welrerio.LEDWifiMagicUFO.Model;

/**
 * A built-in function: its name and its mode code.
 */
public class FunctionInfo {
	public String name;
	public int mode;

	public FunctionInfo(String name, int mode) {
		this.name = name;
		this.mode = mode;
	}
}
