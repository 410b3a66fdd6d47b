/*
 * Turns Android's int IPv4 form into a dotted string, starting with the lowest byte.
 */
package com.util.wifi;

public class IpUtils {
	/**
	 * Android keeps IPv4 addresses in an int with the first octet in the lowest byte.
	 */
	public static String formatIpAddress(int ip) {
		// The top byte uses >>> so a negative int does not carry its sign bits into the last
		// octet.
		return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >>> 24);
	}
}
