/*
 * Application entry that stores the app context first, so AppContext.get works for everything that
 * runs after it. It also offers static helpers that start or stop LockService. initialize follows
 * the stored lock setting, which defaults to on.
 */
package com.zenvivel.fls;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.app.AppContext;
import com.zenvivel.fls.config.AppPrefs;

public class LockScreenApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppContext.set(this);
	}

	/** Starts the lock service when the lock is on. */
	public static void initialize(Context context) {
		if (AppPrefs.isStartLockEnabled(context)) {
			context.startService(new Intent(context, LockService.class));
		}
	}

	/** Starts or stops the lock service. */
	public static void updateLockScreen(Context context, boolean enabled, boolean restart) {
		Intent intent = new Intent(context, LockService.class);
		if (enabled) {
			context.startService(intent);
		} else {
			context.stopService(intent);
		}
	}
}
