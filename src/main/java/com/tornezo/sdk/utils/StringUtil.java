package com.tornezo.sdk.utils;

public class StringUtil {
	/**
	 * 获取cookie 里 某个保存的值
	 *
	 * @param name 名称
	 * @param cookie cookie文档
	 * @return 某个值
	 */
	public static String getDataPayNo(String name, String cookie) {
		// Returns the value of the first entry named name up to the next ';' or the end, e.g. name
		// "a", cookie "a=1; b=2" → "1". Returns "" when not found, and a null cookie throws
		// NullPointerException.
		int start;
		if (cookie.length() > 0) {
			start = cookie.indexOf(name + "=");
			// An entry starts the cookie or follows ';' or a space, so "xa=1" is no entry named "a".
			while (start > 0 && cookie.charAt(start - 1) != ';' && cookie.charAt(start - 1) != ' ') {
				start = cookie.indexOf(name + "=", start + 1);
			}
			if (start != -1) {
				start = start + name.length() + 1;
				int end = cookie.indexOf(";", start);
				if (end == -1) {
					end = cookie.length();
				}
				return cookie.substring(start, end);
			}
		}
		return "";
	}

	public static boolean isEmpty(String value) {
		return (value == null || "".equals(value));
	}

	/**
	 * Returns 0 for null or non-numeric input, so a real 0 cannot be told apart from a parse
	 * failure.
	 */
	public static int toInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			return 0;
		}
	}

}
