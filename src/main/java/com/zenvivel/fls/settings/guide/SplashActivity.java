/*
 * Shows the splash layout and, after 2000 ms, runs JumpRunnable on the main thread. Back cancels
 * that pending run and opens SettingMainActivity at once.
 */
package com.zenvivel.fls.settings.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.settings.SettingMainActivity;

// 欢迎界面
public class SplashActivity extends Activity {
	private Handler handler = new Handler();
	/**
	 * The same Runnable instance is posted and later removed, so removeCallbacks matches the
	 * pending post.
	 */
	private Runnable jumpRunnable = new JumpRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// The 2000 ms delay is counted from onCreate, not from when the splash first appears on
		// screen.
		handler.postDelayed(jumpRunnable, 2000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A recreated or closed splash must not jump later.
		handler.removeCallbacks(jumpRunnable);
	}

	@Override
	public void onBackPressed() {
		handler.removeCallbacks(jumpRunnable);
		startActivity(new Intent(SplashActivity.this,SettingMainActivity.class ));
		finish();
	}
}
