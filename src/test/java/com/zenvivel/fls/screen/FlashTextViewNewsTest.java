/*
 * Checks when the shimmer text on the lock's home page shows. showsAt sets the default time zone
 * so that local time is a chosen hour, writes the last news visit time, today's day number and
 * three per-slot counters into Prefs, then turns the screen off and on and reads the view's
 * visibility. All tests share the service and view made in lock(), and restoreZone puts the JVM's
 * zone back after each one.
 */
package com.zenvivel.fls.screen;

import static com.zenvivel.fls.LockDriver.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.View;

import com.dt.lockscreen_sdk.LockUtils;
import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.LockService;
import com.zenvivel.prefs.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

/** The shimmer on the lock's home page, and its show rules. */
@RunWith(RobolectricTestRunner.class)
public class FlashTextViewNewsTest {
	static final long HOUR = 3600000L;
	final TimeZone zone = TimeZone.getDefault();
	LockService service;
	FlashTextViewNews flash;

	@Before
	public void lock() {
		service = start(true);
		flash = (FlashTextViewNews) service.views.pager.findViewById(R.id.lock_flash);
		LockUtils.setLastEventTime(0);
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Local time at the given hour, the news page last seen newsAge hours ago, the day's slots as given. */
	private boolean showsAt(int hour, int newsAge, int slot12, int slot18, int slot21) {
		// The offset that moves UTC's current hour to the wanted local hour, in 0..23; for example
		// UTC 9 and hour 20 give (20 - 9 + 24) % 24 = 11.
		int offset = (hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 24) % 24;
		// Offsets over 14 wrap to negative, keeping within -9..+14: UTC 9 and hour 2 give 17, so
		// GMT-7.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
		Prefs.putLong("last_in_news", System.currentTimeMillis() - newsAge * HOUR);
		long now = System.currentTimeMillis();
		// Marks the counters as written today, counted in local days since the epoch.
		Prefs.putInt("bk_guide_lastCheckDate", (int) ((now + TimeZone.getDefault().getOffset(now)) / (24 * HOUR)));
		Prefs.putInt("bk_guide_12clock", slot12);
		Prefs.putInt("bk_guide_18clock", slot18);
		Prefs.putInt("bk_guide_21clock", slot21);
		screen(false);
		screen(true);
		return flash.getVisibility() == View.VISIBLE;
	}

	@Test
	public void showsOnScreenOnAndHidesOnScreenOffAndNewsPage() {
		assertTrue(showsAt(20, 25, 0, 0, 0));
		assertTrue(flash.gradientReady);
		// Showing at 20 used the 18 slot, raising its counter from 0 to 1.
		assertEquals(1, Prefs.getInt("bk_guide_18clock", 0));
		// the shimmer is no news visit; landing on the news page is
		assertTrue(System.currentTimeMillis() - Prefs.getLong("last_in_news", 0) > 24 * HOUR);
		screen(false);
		assertEquals(View.INVISIBLE, flash.getVisibility());
		assertTrue(showsAt(20, 25, 0, 1, 0));
		PageContainer pages = service.views.pager;
		swipe(pages, pages.getWidth() - 20, 20);
		assertEquals(2, pages.getViewPager().getCurrentPage());
		assertEquals(View.INVISIBLE, flash.getVisibility());
		assertTrue(System.currentTimeMillis() - Prefs.getLong("last_in_news", 0) < HOUR);
	}

	@Test
	public void gradientIsReadiedWhenTheWallpaperGivesNoSample() {
		Bitmap recycled = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		recycled.recycle();
		flash.gradientReady = false;
		new SampleColorTask(flash, recycled).run();
		assertTrue(flash.gradientReady);
	}

	@Test
	public void showsInDailySlotsOnly() {
		assertTrue(showsAt(12, 25, 1, 0, 0));
		// A counter of 1 still shows at 12 but 2 does not; 15 lies between the slots.
		assertFalse(showsAt(12, 25, 2, 0, 0));
		assertFalse(showsAt(15, 25, 0, 0, 0));
		assertFalse(showsAt(20, 25, 0, 2, 0));
		// from 21 the third slot, once the 18 slot is used
		assertTrue(showsAt(22, 25, 0, 2, 0));
		assertTrue(showsAt(22, 50, 0, 2, 1));
		assertFalse(showsAt(22, 50, 0, 2, 2));
	}

	@Test
	public void waitsAfterNewsVisitsAndUserEvents() {
		assertFalse(showsAt(23, 11, 0, 0, 0));
		// 13 h before 20:xx is the same day
		assertFalse(showsAt(20, 13, 0, 0, 0));
		// A user event half an hour ago blocks the shimmer too; clearing it lets the same call
		// show.
		LockUtils.setLastEventTime(System.currentTimeMillis() - HOUR / 2);
		assertFalse(showsAt(20, 25, 0, 0, 0));
		LockUtils.setLastEventTime(0);
		assertTrue(showsAt(20, 25, 0, 0, 0));
	}
}
