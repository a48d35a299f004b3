/*
 * Covers the lock's clock, date and weather line, and when WeatherLayout decides to fetch weather.
 * The first test points the weather URL at a local server, shows the lock and polls until the text
 * arrives, then compares time and date with the JVM's own formatting and checks the clock refresh
 * on a time tick. The second builds bare layouts and uses asks to set the cache age and fire a
 * screen change, reading requesting back.
 */
package com.zenvivel.fls.screen.weather;

import static com.zenvivel.fls.LockDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.LockService;
import com.zenvivel.prefs.Prefs;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** The lock's clock, date and weather; the weather refresh conditions. */
@RunWith(RobolectricTestRunner.class)
public class WeatherLayoutTest {
	static final long HOUR = 3600000L;

	final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void screenOnShowsClockDateAndFetchedWeather() throws Exception {
		// a zone in summer time today: its midnight is an hour further from the 1900 one
		TimeZone sydney = TimeZone.getTimeZone("Australia/Sydney");
		TimeZone.setDefault(sydney.inDaylightTime(new Date()) ? sydney : TimeZone.getTimeZone("Europe/Berlin"));
		Prefs.putString("weather_url", LocalServer.start() + "/weather");
		ShadowSettings.set24HourTimeFormat(false);
		LockService service = start(true);
		screen(false);
		screen(true);
		WeatherLayout layout = (WeatherLayout) service.views.pager.findViewById(R.id.lock_weather);
		TextView info = (TextView) layout.findViewById(R.id.customlayout_weatherinfo);
		// Fetching runs off the main thread; up to 100 rounds of a 50 ms sleep plus looper time,
		// about 5 s, wait for non-empty text.
		for (int i = 0; i < 100 && info.getText().length() == 0; i++) {
			Thread.sleep(50);
			idle(10);
		}
		// high 15 widens to the current 18 + 1
		assertEquals("19°/10° 阵雨", info.getText().toString());
		ImageView icon = (ImageView) layout.findViewById(R.id.customlayout_weathericon);
		assertEquals(R.drawable.weather_rain, shadowOf(icon.getDrawable()).getCreatedFromResId());

		TextView time = (TextView) layout.findViewById(R.id.customlayout_time);
		// Lowercase hh with the 24-hour format turned off above gives a 12-hour clock, so 13:05
		// shows as 01:05.
		assertEquals(new SimpleDateFormat("hh:mm").format(new Date()), time.getText().toString());
		String[] weekdays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus one into an array
		// that starts with Sunday.
		String today = new SimpleDateFormat("MM/dd").format(new Date()) + "  " + weekdays[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
		assertEquals(today, ((TextView) layout.findViewById(R.id.customlayout_date)).getText().toString());

		// Blanking the text first proves that the tick broadcast itself rewrote it.
		time.setText("");
		app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		idle(10);
		assertEquals(new SimpleDateFormat("hh:mm").format(new Date()), time.getText().toString());
	}

	private static WeatherLayout newLayout() {
		WeatherLayout layout = new WeatherLayout(app(), null);
		layout.onFinishInflate();
		return layout;
	}

	/**
	 * Returns whether a screen-state change made the layout start a request, with the cache aged
	 * by cacheAge.
	 */
	private static boolean asks(WeatherLayout layout, long cacheAge) {
		Prefs.putLong("weather_time", System.currentTimeMillis() - cacheAge);
		layout.onScreenStateChanged((byte) 5);
		return layout.requesting;
	}

	@Test
	public void fetchesWhenCacheIsStaleOnlineAndNotAskedWithinHalfAnHour() throws Exception {
		Prefs.putString("weather_url", LocalServer.start() + "/none");
		// A cache one hour old counts as fresh; a time one hour in the future counts as stale.
		assertFalse(asks(newLayout(), HOUR));
		assertTrue(asks(newLayout(), -HOUR));
		WeatherLayout layout = newLayout();
		assertTrue(asks(layout, 5 * HOUR));
		for (int i = 0; i < 100 && layout.requesting; i++) {
			Thread.sleep(50);
			idle(10);
		}
		// The same layout asked again right after its request ended stays quiet, per the half-hour
		// rule; without a network even a fresh layout does not ask.
		assertFalse(asks(layout, 5 * HOUR));
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(asks(newLayout(), 5 * HOUR));
	}
}
