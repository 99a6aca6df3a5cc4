package com.caltenia.club.lib.util;

import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * null or "".
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * null, blank (only spaces), or the text "null" that callers get from x + "" when x is null.
	 */
	public static boolean isEmpty2(String str) {
		// Exact match only: "NULL" or " null " count as text.
		return str == null || str.trim().length() == 0 || str.equals("null");
	}

	/**
	 * An 11-digit mainland mobile number starting with 1.
	 */
	public static boolean isMobileNo(String str) {
		// Trimmed first, so surrounding spaces are allowed; the second digit is 3-9.
		return str != null && Pattern.matches("^1[3-9]\\d{9}$", str.trim());
	}

	public static boolean isEmail(String str) {
		return str != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", str.trim());
	}

	/**
	 * Digits only.
	 */
	public static boolean isNumber(String str) {
		// Not trimmed, unlike isMobileNo, and any length: "0123" passes.
		return str != null && Pattern.matches("^\\d+$", str);
	}
}
