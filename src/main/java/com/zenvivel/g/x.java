package com.zenvivel.g;

import android.widget.Toast;

import com.zenvivel.thread.ThreadHelper;

public class x {

	/** Shows a toast, from any thread. */
	public static void a(final int resId, final int duration) {
		ThreadHelper.dispatch(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(aa.b(), resId, duration).show();
			}
		});
	}
}
