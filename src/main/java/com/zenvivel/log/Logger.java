/*
 * Writes debug and error lines to logcat under one shared tag.
 */
package com.zenvivel.log;

import android.util.Log;

public class Logger {
	private static final String TAG = "zenvivel";

	public static void debug(String msg) {
		// String.valueOf turns a null message into the text "null" instead of passing null to Log.
		Log.d(TAG, String.valueOf(msg));
	}

	public static void error(String msg, Throwable e) {
		Log.e(TAG, String.valueOf(msg), e);
	}
}
