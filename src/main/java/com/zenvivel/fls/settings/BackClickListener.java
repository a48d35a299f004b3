/*
 * Sends a synthetic back key-down straight to the activity's onKeyDown, so its own back handling
 * runs; no key-up follows and the result is ignored.
 */
package com.zenvivel.fls.settings;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * A back button: goes back the way the screen's back key does.
 */
public class BackClickListener implements View.OnClickListener {
	private final Activity activity;

	public BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
