/*
 * Opens SettingMainActivity from the splash activity, then finishes the splash activity so back
 * does not return to it.
 */
package com.zenvivel.fls.settings.guide;

import android.content.Intent;

import com.zenvivel.fls.settings.SettingMainActivity;

/**
 * Leaves the welcome screen for the main settings screen.
 */
public class JumpRunnable implements Runnable {
	private final SplashActivity activity;

	public JumpRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, SettingMainActivity.class));
		activity.finish();
	}
}
