/*
 * Robolectric tests of the lock flow. LockDriver starts LockService, toggles the screen and swipes
 * the pager; each test then checks whether the pager is attached to a window, whether the service
 * reports itself locked, and the last event a LifeListener heard. A PIN stored under "pin" in the
 * "password" preferences makes the unlock swipe start SettingPinCodeChangeActivity instead of
 * unlocking. The lock stays until that activity accepts the PIN.
 */
package com.zenvivel.fls;

import static com.zenvivel.fls.LockDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.config.AppPrefs;
import com.zenvivel.fls.screen.LifeListener;
import com.zenvivel.fls.screen.PageContainer;
import com.zenvivel.fls.settings.pwd.SettingPinCodeChangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screen going off shows the lock; swiping to page 0 unlocks, asking for the PIN where one is set. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
	/**
	 * The last event byte the registered listener received; 12 after each completed unlock in
	 * these tests.
	 */
	byte heard;

	/**
	 * The listener is registered after the start and before the first screen-off, so it hears that
	 * test's lock and unlock events.
	 */
	private PageContainer lockWithListener(boolean lockOn) {
		LockService service = start(lockOn);
		LockService.registerListener(new LifeListener() {
			@Override
			public void onLifeCallback(byte event, boolean isUserCall, Bundle extra) {
				heard = event;
			}
		});
		screen(false);
		// Returned even when the lock is off, so the caller can check that it was never attached.
		return service.views.pager;
	}

	/** Swipes to the unlock page and opens the PIN screen it asks for. */
	private SettingPinCodeChangeActivity swipeToPin(PageContainer pages) {
		// Drags right across almost the full width, from the lock's page 1 toward the unlock page
		// 0.
		swipe(pages, 20, pages.getWidth() - 20);
		// Robolectric only records the started intent, so the PIN activity is built from it here.
		return Robolectric.buildActivity(SettingPinCodeChangeActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
	}

	@Test
	public void screenOffLocksWhenLockIsOnAndSwipeToUnlockPageUnlocks() {
		// With the lock off, screen-off leaves the pager detached.
		assertFalse(lockWithListener(false).isAttachedToWindow());
		// Switching the preference on makes the next screen-off lock without restarting the
		// service.
		AppPrefs.setStartLockEnabled(app(), true);
		screen(true);
		screen(false);
		PageContainer pages = LockService.getInstance().views.pager;
		assertTrue(pages.isAttachedToWindow());
		// The lock opens on page 1, one swipe away from the unlock page.
		assertEquals(1, pages.getViewPager().getCurrentPage());
		screen(true);
		swipe(pages, 20, pages.getWidth() - 20);
		assertFalse(pages.isAttachedToWindow());
		assertFalse(LockService.getInstance().isLocked());
		assertEquals(12, heard);
	}

	@Test
	public void pinIsAskedBeforeUnlocking() {
		// The PIN is stored before the service starts, so the first unlock swipe asks for it.
		app().getSharedPreferences("password", Context.MODE_PRIVATE).edit().putString("pin", "1234").commit();
		PageContainer pages = lockWithListener(true);
		screen(true);
		swipe(pages, 20, pages.getWidth() - 20);
		// The swipe alone does not unlock: the service stays locked and the PIN activity is
		// started.
		assertTrue(LockService.getInstance().isLocked());
		Intent asked = shadowOf(app()).getNextStartedActivity();
		assertEquals(SettingPinCodeChangeActivity.class.getName(), asked.getComponent().getClassName());

		SettingPinCodeChangeActivity pin = Robolectric.buildActivity(SettingPinCodeChangeActivity.class, asked).setup().get();
		pin.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(1000);
		// Backing out of the PIN screen leaves the lock attached, so the next swipe asks again.
		assertTrue(pages.isAttachedToWindow());
		pin = swipeToPin(pages);
		((EditText) pin.findViewById(R.id.pwd_input)).setText("1234");
		pin.findViewById(R.id.pwd_ok).performClick();
		// Entering the stored PIN and pressing OK completes the unlock and delivers event 12.
		assertFalse(LockService.getInstance().isLocked());
		assertEquals(12, heard);
	}

	@Test
	public void lockShowingAgainClosesAnOpenUnlockPin() {
		app().getSharedPreferences("password", Context.MODE_PRIVATE).edit().putString("pin", "4321").commit();
		PageContainer pages = lockWithListener(true);
		screen(true);
		SettingPinCodeChangeActivity closedPin = swipeToPin(pages);
		screen(false);
		assertTrue(pages.isAttachedToWindow());
		// Locking again finishes the PIN screen that was open, so the next swipe below opens a new
		// one.
		assertTrue(closedPin.isFinishing());
		screen(true);
		SettingPinCodeChangeActivity pin = swipeToPin(pages);
		((EditText) pin.findViewById(R.id.pwd_input)).setText("4321");
		pin.findViewById(R.id.pwd_ok).performClick();
		assertFalse(LockService.getInstance().isLocked());
		// After the PIN is accepted, the pager leaves the window as well.
		assertFalse(pages.isAttachedToWindow());
	}
}
