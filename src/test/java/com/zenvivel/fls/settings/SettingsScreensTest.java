/*
 * Walks the settings screens as a user would, building each activity from the intent the previous
 * one started and reading that intent off the application's shadow queue. fromSplash gives a main
 * screen reached through the welcome screen, with pending start requests cleared so that each test
 * reads only what it triggers. restart replays the lifecycle a screen goes through when the user
 * comes back from a system panel, which makes it refresh its state. Lock toggle, setup progress
 * and first-run flags carry over between activities within a test, which is why later calls to
 * fromSplash see earlier changes.
 */
package com.zenvivel.fls.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.LockService;
import com.zenvivel.fls.config.FeatureFlags;
import com.zenvivel.fls.settings.extend.quicklock.LockScreenAdmin;
import com.zenvivel.fls.settings.extend.quicklock.QuickLockActivity;
import com.zenvivel.fls.settings.guide.GuideActivity;
import com.zenvivel.fls.settings.guide.InitGuideActivity;
import com.zenvivel.fls.settings.guide.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
	/**
	 * Started activities and services are read from this application's shadow, so next() sees
	 * starts made by any screen.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Takes one pending start off the queue, or null when none is left, so each call consumes an
	 * intent.
	 */
	private Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	private void assertOpens(Class<?> target) {
		assertEquals(target.getName(), next().getComponent().getClassName());
	}

	/**
	 * Looks the inner id up inside the given row, since several rows reuse the same inner ids.
	 */
	private String text(Activity a, int row, int id) {
		return ((TextView) a.findViewById(row).findViewById(id)).getText().toString();
	}

	/**
	 * Advances the main looper's clock, running delayed posts that fall due in that window.
	 */
	private static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	/** The welcome screen, then the main screen it opens 2 s later; the first-run guide is left unopened. */
	private ActivityController<SettingMainActivity> fromSplash() {
		// The welcome screen's 2 s delay runs out here and queues the main screen's start.
		Robolectric.setupActivity(SplashActivity.class);
		idle(2000);
		ActivityController<SettingMainActivity> main = Robolectric.buildActivity(SettingMainActivity.class, next()).setup();
		// Drops starts queued by the main screen's own setup, such as the first-run guide.
		shadowOf(app).clearNextStartedActivities();
		return main;
	}

	/**
	 * Pause, stop, restart and resume: the path back to the front after another activity or app.
	 */
	private static void restart(ActivityController<?> c) {
		c.pause().stop().restart().resume();
	}

	@Test
	public void welcomeOpensMainAfterTwoSecondsOrAtOnceOnBack() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// At 1900 ms nothing has started yet; another 100 ms crosses the 2 s mark.
		idle(1900);
		assertNull(next());
		idle(100);
		assertOpens(SettingMainActivity.class);
		assertTrue(splash.isFinishing());

		splash = Robolectric.setupActivity(SplashActivity.class);
		// Back opens the main screen at once and the delayed start is dropped: 3 s later nothing
		// more is queued.
		splash.onBackPressed();
		assertOpens(SettingMainActivity.class);
		idle(3000);
		assertNull(next());
	}

	@Test
	public void lockToggleFlipsStateImageAndServiceAndOffersFeedback() {
		SettingMainActivity main = fromSplash().get();
		assertTrue(main.findViewById(R.id.main_layout).getBackground() instanceof BitmapDrawable);
		// Main screen startup starts LockService while the toggle is on.
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		View toggle = main.findViewById(R.id.startlock_toggle);
		assertEquals(R.drawable.open, shadowOf(toggle.getBackground()).getCreatedFromResId());

		toggle.performClick();
		assertEquals(R.drawable.close, shadowOf(toggle.getBackground()).getCreatedFromResId());
		// Turning off stops the service and shows a dialog whose feedback button sends a SENDTO
		// intent.
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		ShadowDialog.getLatestDialog().findViewById(R.id.feedback).performClick();
		assertEquals(Intent.ACTION_SENDTO, next().getAction());

		// The off state persists: a fresh main screen starts no service and shows the closed image
		// until toggled back on.
		main = fromSplash().get();
		assertNull(shadowOf(app).getNextStartedService());
		toggle = main.findViewById(R.id.startlock_toggle);
		assertEquals(R.drawable.close, shadowOf(toggle.getBackground()).getCreatedFromResId());
		toggle.performClick();
		assertEquals(R.drawable.open, shadowOf(toggle.getBackground()).getCreatedFromResId());
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void basicSetupCountsEachStepOnAXiaomi() {
		// With the manufacturer set to Xiaomi the setup count starts at 3, against 1 in the next
		// test, where the two extra rows are hidden.
		ShadowBuild.setManufacturer("Xiaomi");
		SettingMainActivity main = fromSplash().get();
		assertEquals("差3项", text(main, R.id.initsetting_layout, R.id.icon_text));
		main.findViewById(R.id.initsetting_layout).performClick();
		ActivityController<SettingInitActivity> c = Robolectric.buildActivity(SettingInitActivity.class, next()).setup();
		SettingInitActivity init = c.get();
		Button finish = (Button) init.findViewById(R.id.init_setting_complete_two);
		assertEquals("稍后设置", finish.getText().toString());

		init.findViewById(R.id.close_system_lockscreen_init_layout).performClick();
		// The click queues two starts, the guide panel first and the security settings second, and
		// they are read in that order.
		Intent panel = next();
		assertEquals(Settings.ACTION_SECURITY_SETTINGS, next().getAction());
		assertEquals("android.intent.action.initSettingActivity.closeSystemLockscreen_xiaomi", panel.getAction());
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, panel).setup().get();
		assertEquals(View.VISIBLE, guide.findViewById(R.id.close_system_lockscreen_layout).getVisibility());
		assertEquals(View.GONE, guide.findViewById(R.id.show_layout).getVisibility());
		ViewGroup panels = (ViewGroup) guide.findViewById(R.id.show_layout).getParent();
		panels.getChildAt(panels.getChildCount() - 1).performClick();
		assertTrue(guide.isFinishing());
		// Returning to the setup screen shows the step's icon, and a new main screen counts one
		// step fewer.
		restart(c);
		assertEquals(View.VISIBLE, init.findViewById(R.id.close_system_lockscreen_init_layout).findViewById(R.id.icon).getVisibility());
		assertEquals("差2项", text(fromSplash().get(), R.id.initsetting_layout, R.id.icon_text));

		init.findViewById(R.id.allow_show_window_init_layout).performClick();
		assertEquals("android.intent.action.initSettingActivity.allowShowWindow", next().getAction());
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next().getAction());
		init.findViewById(R.id.trusted_application_autostart_init_layout).performClick();
		assertEquals("android.intent.action.initSettingActivity.trustedApplicationAutostart", next().getAction());
		// The two other rows count as done once clicked; after the restart the button swaps its
		// later label for its done label.
		restart(c);
		assertEquals("完成", finish.getText().toString());
		finish.performClick();
		assertOpens(SettingMainActivity.class);
		assertTrue(init.isFinishing());
		assertEquals("已完成", text(fromSplash().get(), R.id.initsetting_layout, R.id.icon_text));
	}

	@Test
	public void basicSetupShowsOneStepWhereNoExtraStepsAreNeeded() {
		SettingMainActivity main = fromSplash().get();
		// With no manufacturer set, only the system lock step counts, and the other two rows are
		// gone.
		assertEquals("差1项", text(main, R.id.initsetting_layout, R.id.icon_text));
		main.findViewById(R.id.initsetting_layout).performClick();
		ActivityController<SettingInitActivity> c = Robolectric.buildActivity(SettingInitActivity.class, next()).setup();
		SettingInitActivity init = c.get();
		assertEquals(View.GONE, init.findViewById(R.id.allow_show_window_init_layout).getVisibility());
		assertEquals(View.GONE, init.findViewById(R.id.trusted_application_autostart_init_layout).getVisibility());
		init.findViewById(R.id.close_system_lockscreen_init_layout).performClick();
		assertEquals("android.intent.action.initSettingActivity.closeSystemLockscreen", next().getAction());
		restart(c);
		assertEquals("完成", ((Button) init.findViewById(R.id.init_setting_complete_two)).getText().toString());
		// Back on a finished setup screen also returns to main and records completion.
		init.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertOpens(SettingMainActivity.class);
		assertEquals("已完成", text(fromSplash().get(), R.id.initsetting_layout, R.id.icon_text));
	}

	@Test
	public void firstRunOpensTheGuideOnceThenShowsTheOverlayOnce() {
		Robolectric.setupActivity(SplashActivity.class);
		idle(2000);
		// Built without fromSplash so that the guide start queued on first run stays readable.
		ActivityController<SettingMainActivity> c = Robolectric.buildActivity(SettingMainActivity.class, next()).setup();
		View overlay = c.get().findViewById(R.id.guide_frameLayout);
		InitGuideActivity guide = Robolectric.buildActivity(InitGuideActivity.class, next()).setup().get();
		guide.findViewById(R.id.init_setting_complete_one).performClick();
		assertTrue(guide.isFinishing());

		// Resuming after the guide shows the overlay, and it hides after 2 s.
		c.pause().resume();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		idle(2000);
		assertEquals(View.GONE, overlay.getVisibility());

		Robolectric.setupActivity(SplashActivity.class);
		idle(2000);
		SettingMainActivity again = Robolectric.buildActivity(SettingMainActivity.class, next()).setup().get();
		// A second run queues no guide and keeps the overlay hidden.
		assertNull(next());
		assertEquals(View.GONE, again.findViewById(R.id.guide_frameLayout).getVisibility());
	}

	@Test
	public void moreShowsVersionChecksUpdatesOpensFeedbackAndHelp() {
		fromSplash().get().findViewById(R.id.more_setting).performClick();
		Intent moreIntent = next();
		SettingMoreActivity more = Robolectric.buildActivity(SettingMoreActivity.class, moreIntent).setup().get();
		assertEquals("当前版本：1.0", text(more, R.id.version_update_layout, R.id.summery_text));

		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		// Keeps the active network so that it can be put back after the offline check.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		more.findViewById(R.id.version_update_layout).performClick();
		assertEquals(app.getString(R.string.net_unusual), ShadowToast.getTextOfLatestToast());
		assertFalse(more.updateInProgress);
		shadowOf(cm).setActiveNetworkInfo(network);
		more.findViewById(R.id.version_update_layout).performClick();
		// Offline the check never starts and a toast says so; online it is in progress right after
		// the click and done after 10 ms of looper time.
		assertTrue(more.updateInProgress);
		idle(10);
		assertFalse(more.updateInProgress);

		more.findViewById(R.id.reportproblem_layout).performClick();
		assertEquals(Intent.ACTION_SENDTO, next().getAction());
		more.findViewById(R.id.usinghelp_layout).performClick();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, next()).setup().get();
		help.findViewById(R.id.help_back).performClick();
		assertOpens(SettingMoreActivity.class);
		assertTrue(help.isFinishing());

		// liteMode is a static flag, so finally resets it to keep later tests unaffected.
		FeatureFlags.liteMode = true;
		try {
			more = Robolectric.buildActivity(SettingMoreActivity.class, moreIntent).setup().get();
			assertEquals(View.GONE, more.findViewById(R.id.usinghelp_layout).getVisibility());
		} finally {
			FeatureFlags.liteMode = false;
		}
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		SettingMainActivity main = fromSplash().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back shows the exit toast; after 2 s the window has closed, so the second
		// press only shows it again. The third comes 1.5 s after that, inside the window, and
		// finishes.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(app.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		idle(2000);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(main.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
		idle(1500);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void quickLockLocksOnlyAsAdminAndAsksForAdminEitherWay() {
		DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
		KeyguardManager keyguard = app.getSystemService(KeyguardManager.class);
		ComponentName admin = new ComponentName(app, LockScreenAdmin.class);

		QuickLockActivity quick = Robolectric.setupActivity(QuickLockActivity.class);
		// Without admin rights the screen does not lock; it asks to make LockScreenAdmin a device
		// admin and finishes.
		assertFalse(keyguard.isKeyguardLocked());
		Intent request = shadowOf(quick).getNextStartedActivityForResult().intent;
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
		assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		assertTrue(quick.isFinishing());

		// Once admin is active the keyguard locks, and the admin request is still sent.
		shadowOf(dpm).setActiveAdmin(admin);
		quick = Robolectric.setupActivity(QuickLockActivity.class);
		assertTrue(keyguard.isKeyguardLocked());
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(quick).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void otherVersionScreensUseTheSameHelpersAndLeadToTheCurrentOnes() {
		// MainActivity, InitSettingActivity and HelpAndFeedbackActivity reuse the same toggle,
		// setup count, feedback dialog and help link, and their back and setup controls open
		// SettingMainActivity and SettingInitActivity.
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertOpens(InitGuideActivity.class);
		assertEquals("差1项", ((TextView) main.findViewById(R.id.initsetting_textView)).getText().toString());
		main.findViewById(R.id.startlock_toggle).performClick();
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		ShadowDialog.getLatestDialog().findViewById(R.id.feedback).performClick();
		assertEquals(Intent.ACTION_SENDTO, next().getAction());
		main.findViewById(R.id.initsetting_layout).performClick();
		assertOpens(SettingInitActivity.class);

		InitSettingActivity init = Robolectric.setupActivity(InitSettingActivity.class);
		assertTrue(init.findViewById(R.id.init_setting_layout).getBackground() instanceof BitmapDrawable);
		init.findViewById(R.id.close_system_lockscreen_init_layout).performClick();
		assertEquals("android.intent.action.initSettingActivity.closeSystemLockscreen", next().getAction());
		init.findViewById(R.id.initsetting_back).performClick();
		assertOpens(SettingMainActivity.class);

		HelpAndFeedbackActivity hub = Robolectric.setupActivity(HelpAndFeedbackActivity.class);
		assertEquals("当前版本：1.0", ((TextView) hub.findViewById(R.id.now_version)).getText().toString());
		hub.findViewById(R.id.usinghelp_layout).performClick();
		assertOpens(HelpActivity.class);
		hub.findViewById(R.id.help_and_feedback_back).performClick();
		assertOpens(SettingMainActivity.class);
	}
}
