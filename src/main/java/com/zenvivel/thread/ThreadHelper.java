/*
 * Runs Runnables on the main looper: dispatch runs them in place when already on the main thread,
 * and the post methods queue them there, optionally after a delay.
 */
package com.zenvivel.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main looper.
 */
public class ThreadHelper {

	public static void post(Runnable r) {
		// A delay of 0 still queues the task behind work already waiting on the looper.
		post(r, 0);
	}

	public static void post(Runnable r, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
	}

	/** Runs at once on the main thread, else posts there. */
	public static void dispatch(Runnable r) {
		// Comparing loopers tells the main thread apart. On a thread without a looper, myLooper()
		// returns null, so the task is posted.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			post(r);
		}
	}
}
