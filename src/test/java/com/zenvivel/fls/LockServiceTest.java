package com.zenvivel.fls;

import static com.zenvivel.fls.LockDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.screen.LifeListener;
import com.zenvivel.fls.screen.PageContainer;
import com.zenvivel.fls.settings.pwd.SettingPinCodeChangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** J11: the screen going off shows the lock; swiping to page 0 unlocks, asking for the PIN where one is set. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
	final ArrayList<Byte> heard = new ArrayList<Byte>();

	private PageContainer lockWithListener(boolean lockOn) {
		LockService service = start(lockOn);
		LockService.registerListener(new LifeListener() {
			@Override
			public void onLifeCallback(byte li, boolean isUserCall, Bundle extra) {
				heard.add(li);
			}
		});
		screen(false);
		return service.views.pager;
	}

	@Test
	public void lockOffShowsNothing() {
		assertFalse(lockWithListener(false).isAttachedToWindow());
		assertFalse(LockService.getInstance().isLocked());
	}

	@Test
	public void swipeToUnlockPageUnlocks() {
		PageContainer pages = lockWithListener(true);
		assertTrue(pages.isAttachedToWindow());
		assertEquals(3, pages.getViewPager().getChildCount());
		assertEquals(1, pages.getViewPager().getCurrentPage());
		screen(true);
		swipe(pages, 20, pages.getWidth() - 20);
		assertFalse(pages.isAttachedToWindow());
		assertFalse(LockService.getInstance().isLocked());
		assertEquals(Byte.valueOf((byte) 12), heard.get(heard.size() - 1));
	}

	@Test
	public void pinIsAskedBeforeUnlocking() {
		app().getSharedPreferences("password", 0).edit().putString("pin", "1234").commit();
		PageContainer pages = lockWithListener(true);
		screen(true);
		swipe(pages, 20, pages.getWidth() - 20);
		assertTrue(LockService.getInstance().isLocked());
		Intent asked = shadowOf(app()).getNextStartedActivity();
		assertEquals(SettingPinCodeChangeActivity.class.getName(), asked.getComponent().getClassName());

		SettingPinCodeChangeActivity pin = Robolectric.buildActivity(SettingPinCodeChangeActivity.class, asked).setup().get();
		((EditText) pin.findViewById(R.id.pwd_input)).setText("1234");
		pin.findViewById(R.id.pwd_ok).performClick();
		assertFalse(LockService.getInstance().isLocked());
		assertEquals(Byte.valueOf((byte) 12), heard.get(heard.size() - 1));
	}
}
