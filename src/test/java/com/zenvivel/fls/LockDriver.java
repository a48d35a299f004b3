/*
 * Test helpers that drive LockService with the inputs a phone gives it: the lock preference, a
 * started service, screen on and off broadcasts, and touch swipes. After each input they advance
 * the main looper one second, so the receivers and posted work it triggers have run before the
 * test checks anything.
 */
package com.zenvivel.fls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenvivel.fls.config.AppPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** Drives the lock screen as a phone does: the lock switched on, the service running, the screen going off and on. */
public class LockDriver {

	public static LockService start(boolean lockOn) {
		// The preference is written before the service starts, so the service sees it from its
		// first command.
		AppPrefs.setStartLockEnabled(app(), lockOn);
		// Runs onCreate and then onStartCommand with no flags and start id 1, and returns the
		// service so tests can reach its views.
		return Robolectric.buildService(LockService.class).create().startCommand(0, 1).get();
	}

	public static void screen(boolean on) {
		// Broadcast from the application, so any receiver registered for the screen actions hears
		// it.
		app().sendBroadcast(new Intent(on ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
		idle(1000);
	}

	/** A finger dragged across the view from x0 to x1. */
	public static void swipe(View v, float x0, float x1) {
		long t = SystemClock.uptimeMillis();
		// Integer division by 2: a view 501 px tall gets y = 250.
		float y = v.getHeight() / 2;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
		for (int i = 1; i <= 5; i++) {
			// Five moves 20 ms apart in even steps; a drag from 20 to 460 passes x = 108, 196,
			// 284, 372 and 460.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y, 0));
		}
		// UP comes at 120 ms, 20 ms after the last move, at x1.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y, 0));
		idle(1000);
	}

	public static void idle(long millis) {
		// Advances the looper clock and runs everything due within that window, including delayed
		// posts.
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}
}
