/*
 * Posts delayed tasks through one shared main-looper Handler. postDelayedOnce keeps at most one
 * pending copy of a given Runnable.
 */
package com.zenvivel.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks later on the main looper.
 */
public class DelayedHandler {
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void postDelayed(Runnable task, long delayMillis) {
		handler.postDelayed(task, delayMillis);
	}

	/** Drops an earlier pending post of the same task first. */
	public static void postDelayedOnce(Runnable task, long delayMillis) {
		// removeCallbacks matches the same Runnable instance. Two calls with one instance inside
		// the delay therefore run it once, at the later deadline, while a new lambda on each call
		// is never removed.
		handler.removeCallbacks(task);
		handler.postDelayed(task, delayMillis);
	}
}
