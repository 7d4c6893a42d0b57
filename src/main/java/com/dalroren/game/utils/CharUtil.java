/*
 * Classifies chars by code range and lists whitespace and control characters.
 */
package com.dalroren.game.utils;

public class CharUtil {
	public static final char[] whitespaceChars = { '\t', ' ', '\b', '\n',
			'\f', '\r', '\t' };

	public static final boolean isNonAscii(char c) {
		if (c >= 128) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isPrivateUseChar(char c) {
		// True for U+D7A4 through U+F8FF; both bounds are excluded.
		if (('\uD7A3' < c) && (c < '\uF900')) {
			return true;
		} else {
			return false;
		}
	}
}
