/*
 * Static get and put wrappers over one private SharedPreferences file, "lock_prefs", looked up
 * again from the application context on every call. Keys and defaults come from the callers;
 * LockState reads "last_in_news" from here.
 */
package com.zenvivel.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvivel.app.AppContext;

/**
 * The lock screen's own settings and counters.
 */
public class Prefs {

	/**
	 * Fetched again on each call rather than cached, so AppContext must hold a context whenever
	 * any method runs.
	 */
	private static SharedPreferences sp() {
		return AppContext.get().getSharedPreferences("lock_prefs", Context.MODE_PRIVATE);
	}

	public static int getInt(String key, int def) {
		return sp().getInt(key, def);
	}

	public static void putInt(String key, int value) {
		// commit writes synchronously and blocks until the value is stored, so a get right after a
		// put sees the new value. The same holds for every put in the class.
		sp().edit().putInt(key, value).commit();
	}

	public static long getLong(String key, long def) {
		return sp().getLong(key, def);
	}

	public static void putLong(String key, long value) {
		sp().edit().putLong(key, value).commit();
	}

	public static String getString(String key, String def) {
		return sp().getString(key, def);
	}

	public static void putString(String key, String value) {
		sp().edit().putString(key, value).commit();
	}
}
