/*
 * Keeps the application context in a static; get returns null until set has run.
 */
package com.zenvivel.app;

import android.content.Context;

/**
 * The application context, set once by the Application class.
 */
public class AppContext {
	private static Context sContext;

	public static void set(Context context) {
		sContext = context.getApplicationContext();
	}

	public static Context get() {
		return sContext;
	}
}
