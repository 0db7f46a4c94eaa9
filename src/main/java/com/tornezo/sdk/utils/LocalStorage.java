/*
 * Wraps one private SharedPreferences file used for SDK settings. getInstance creates a new
 * wrapper on each call, all backed by the same file, so state is shared only through that file.
 * Null or empty keys are refused: reads return false or null, and writes do nothing. Writes use
 * commit, which saves synchronously before returning.
 */
package com.tornezo.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalStorage {

	public static final String STORAGE_NAME = "m_RMZRYX";
	private SharedPreferences sharedPreferences;

	private LocalStorage(Context ctx) {
		this.sharedPreferences = ctx.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
	}

	public static LocalStorage getInstance(Context ctx) {
		return new LocalStorage(ctx);
	}

	public void clearEditor(String key) {
		sharedPreferences.edit().remove(key).commit();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		if (StringUtil.isEmpty(key)) {
			return false;
		}
		return sharedPreferences.getBoolean(key, defaultValue);
	}

	public String getString(String key, String... defaultValue) {
		if (StringUtil.isEmpty(key)) {
			return null;
		}
		// With no default given, a missing key reads as "", e.g. getString("k") returns "" but
		// getString("k", null) returns null.
		String value = defaultValue.length >= 1 ? defaultValue[0] : "";

		return sharedPreferences.getString(key, value);
	}

	public boolean hasKey(String key) {
		if (StringUtil.isEmpty(key)) {
			return false;
		}
		return sharedPreferences.contains(key);
	}

	public void putBoolean(String key, boolean value) {
		if (StringUtil.isEmpty(key)) {
			return;
		}
		sharedPreferences.edit().putBoolean(key, value).commit();
	}

	public void putString(String key, String value) {
		if (StringUtil.isEmpty(key)) {
			return;
		}
		sharedPreferences.edit().putString(key, value).commit();
	}

}
