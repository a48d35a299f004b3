/*
 * Static getters and setters over one private preferences file, each opening it afresh through the
 * given context. Writes use apply, so they reach disk later but a read in the same process sees
 * them at once. Defaults differ: the lock and the first-run guide start on, the guide overlay and
 * the setup steps start off, and the step count starts at 0. The three step flags can only be set,
 * never cleared.
 */
package com.zenvivel.fls.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: lock on, the first-run guide, its overlay and the basic setup steps.
 */
public class AppPrefs {
	/**
	 * File name; changing it would leave earlier saved values unread.
	 */
	private static final String NAME = "app_prefs";
	/**
	 * Key names are the stored identity of each value; renaming one resets that value to its
	 * default.
	 */
	private static final String START_LOCK = "start_lock";
	private static final String GUIDE_REQUIRED = "guide_required";
	private static final String GUIDE_VISIBLE = "guide_visible";
	private static final String STEP_COUNT = "step_count";
	private static final String CLOSE_LOCKSCREEN = "close_lockscreen_done";
	private static final String ALLOW_WINDOW = "allow_window_done";
	private static final String AUTOSTART = "autostart_done";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Shared by the boolean setters; apply returns before the write reaches disk.
	 */
	private static void put(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static boolean isStartLockEnabled(Context context) {
		return prefs(context).getBoolean(START_LOCK, true);
	}

	public static void setStartLockEnabled(Context context, boolean enabled) {
		put(context, START_LOCK, enabled);
	}

	public static boolean isGuideRequired(Context context) {
		return prefs(context).getBoolean(GUIDE_REQUIRED, true);
	}

	public static void setGuideRequired(Context context, boolean required) {
		put(context, GUIDE_REQUIRED, required);
	}

	public static boolean isGuideVisible(Context context) {
		return prefs(context).getBoolean(GUIDE_VISIBLE, false);
	}

	public static void setGuideShown(Context context, boolean visible) {
		put(context, GUIDE_VISIBLE, visible);
	}

	/** The first-run guide is over: the main screen shows its overlay once. */
	public static void onGuideComplete(Context context) {
		setGuideShown(context, true);
	}

	public static int getStepCount(Context context) {
		return prefs(context).getInt(STEP_COUNT, 0);
	}

	public static void setStepCount(Context context, int count) {
		// Uses its own editor because put handles only booleans.
		prefs(context).edit().putInt(STEP_COUNT, count).apply();
	}

	public static boolean isCloseLockscreenDone(Context context) {
		return prefs(context).getBoolean(CLOSE_LOCKSCREEN, false);
	}

	public static void setCloseLockscreenDone(Context context) {
		put(context, CLOSE_LOCKSCREEN, true);
	}

	public static boolean isAllowWindowDone(Context context) {
		return prefs(context).getBoolean(ALLOW_WINDOW, false);
	}

	public static void setAllowWindowDone(Context context) {
		put(context, ALLOW_WINDOW, true);
	}

	public static boolean isAutostartDone(Context context) {
		return prefs(context).getBoolean(AUTOSTART, false);
	}

	public static void setAutostartDone(Context context) {
		put(context, AUTOSTART, true);
	}
}
