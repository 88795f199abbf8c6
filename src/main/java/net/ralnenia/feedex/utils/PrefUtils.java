/*
 * Static wrappers over the default SharedPreferences of the context kept by MainApplication. Every
 * call looks the preferences up again. Writes use apply(), which updates the in-memory values at
 * once, so listeners registered here hear about them, and saves to disk in the background.
 */
package net.ralnenia.feedex.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import net.ralnenia.feedex.MainApplication;

/**
 * The app's default SharedPreferences, for the library's settings and state.
 */
public class PrefUtils {

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static long getLong(String key, long defValue) {
		return prefs().getLong(key, defValue);
	}

	public static void putLong(String key, long value) {
		prefs().edit().putLong(key, value).apply();
	}

	public static String getString(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static void putString(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	public static void registerOnPrefChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
		prefs().registerOnSharedPreferenceChangeListener(listener);
	}

	public static void unregisterOnPrefChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
		prefs().unregisterOnSharedPreferenceChangeListener(listener);
	}

	private static SharedPreferences prefs() {
		// Relies on MainApplication.onCreate having stored the application context before any of
		// these calls is made.
		return PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
	}
}
