/*
 * Shows a toast from any thread by routing it through ThreadHelper.dispatch, which runs it in
 * place on the main thread or posts it there.
 */
package com.zenvivel.g;

import android.widget.Toast;

import com.zenvivel.app.AppContext;
import com.zenvivel.thread.ThreadHelper;

public class ToastHelper {

	/** Shows a toast, from any thread. */
	public static void show(final int resId, final int duration) {
		ThreadHelper.dispatch(new Runnable() {
			@Override
			public void run() {
				// Uses the application context, so the caller need not hold an activity.
				Toast.makeText(AppContext.get(), resId, duration).show();
			}
		});
	}
}
