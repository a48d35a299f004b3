/*
 * Keeps the PIN as a string under "pin" in the private "password" preferences. A password counts
 * as set exactly when that key holds a value.
 */
package com.zenvivel.fls.settings.pwd;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvivel.app.AppContext;

/**
 * The stored unlock PIN.
 */
public class PasswordState {
	private static final String KEY_PIN = "pin";

	private static SharedPreferences prefs() {
		return AppContext.get().getSharedPreferences("password", Context.MODE_PRIVATE);
	}

	public static boolean isPasswordSet() {
		return prefs().getString(KEY_PIN, null) != null;
	}

	/** A PIN is the only kind of password this version sets. */
	public static boolean isPinPassword() {
		return isPasswordSet();
	}

	static boolean check(String pin) {
		// False when no PIN is stored, because the stored value is then null; pin itself must not
		// be null.
		return pin.equals(prefs().getString(KEY_PIN, null));
	}

	/** null turns the password off. */
	static void save(String pin) {
		// putString with null removes the key; commit writes before returning, so the next read
		// sees the change.
		prefs().edit().putString(KEY_PIN, pin).commit();
	}
}
