/*
 * Robolectric tests for YeahmobleHelper's four ad slots: corner, quick-settings corner, home
 * banner and password banner. Each test uses a helper already initialised and four empty
 * containers; the quick-settings one holds an inner FrameLayout that the ad goes into. Events are
 * read back from log lines tagged MobclickAgent, and the reuse test advances the main looper's
 * clock to cross the reuse time limit.
 */
package api.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cloudtech.ads.core.CTAdvanceNative;
import com.lockscreen.lib.R;
import com.zenvivel.app.AppContext;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The lock-screen ad slots and their reuse rules; instrumented so that the helper reads the test clock. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "api.lockscreen")
public class YeahmobleHelperTest {
	private Application ctx;
	/**
	 * JUnit builds a new test instance for each test, so no cached ad carries over between tests.
	 */
	private YeahmobleHelper helper = new YeahmobleHelper();
	private FrameLayout corner, qs, home, pwd;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		AppContext.set(ctx);
		helper.init();
		corner = new FrameLayout(ctx);
		qs = new FrameLayout(ctx);
		// The helper fills qs's first child rather than qs itself, as the asserts on getChildAt(0)
		// show.
		qs.addView(new FrameLayout(ctx));
		home = new FrameLayout(ctx);
		pwd = new FrameLayout(ctx);
	}

	/**
	 * Collects the logged event names in order; ShadowLog keeps them for the current test.
	 */
	private static List<String> events() {
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent"))
			events.add(item.msg);
		return events;
	}

	@Test
	public void slotsFillFromCTServiceAndReportRequestShowAndClick() {
		final CTAdvanceNative[] heard = new CTAdvanceNative[1];
		helper.getCornerAMD(ctx, corner, ad -> heard[0] = ad);
		// The callback receives the ad view, which becomes corner's first child; corner ends with
		// 2 children.
		assertSame(heard[0], corner.getChildAt(0));
		assertEquals(2, corner.getChildCount());
		// Clicking the ad view's first child logs amd_corner_c.
		heard[0].getChildAt(0).performClick();
		helper.getQSCornerAMD(ctx, qs, null);
		assertEquals(2, ((ViewGroup) qs.getChildAt(0)).getChildCount());
		helper.getHomeBanner(ctx, home);
		assertEquals("OPEN", ((TextView) home.findViewById(R.id.amd_bt)).getText().toString());
		helper.getPasswordBanner(ctx, pwd, null);
		assertEquals("ad 321", ((TextView) pwd.findViewById(R.id.amd_title)).getText().toString());
		// Each slot logs a request (_r) and then a show (_s), in call order; only the corner click
		// adds _c.
		assertEquals(List.of("amd_corner_r", "amd_corner_s", "amd_corner_c", "amd_qs_r", "amd_qs_s",
				"amd_mainbar_r", "amd_mainbar_s", "amd_pwd_r", "amd_pwd_s"), events());
	}

	@Test
	public void failedLoadsClearTheSlots() {
		// A null context makes every load fail.
		helper.getCornerAMD(null, corner, null);
		helper.getQSCornerAMD(null, qs, null);
		helper.getHomeBanner(null, home);
		helper.getPasswordBanner(null, pwd, null);
		assertEquals(0, ((ViewGroup) qs.getChildAt(0)).getChildCount());
		// Three slots go GONE and take no space; the password slot goes INVISIBLE and keeps its
		// space.
		assertEquals(List.of(View.GONE, View.GONE, View.GONE, View.INVISIBLE),
				List.of(corner.getVisibility(), qs.getVisibility(), home.getVisibility(), pwd.getVisibility()));
		// the next load fills the kept inner group
		helper.getQSCornerAMD(ctx, qs, null);
		// The qs load puts 2 children into the inner group.
		assertEquals(2, ((ViewGroup) qs.getChildAt(0)).getChildCount());
	}

	@Test
	public void cachedQsAdMovesIntoAnEmptyHiddenContainerAndShowsIt() {
		// This first load requests an ad and keeps it for reuse.
		helper.getQSCornerAMD(ctx, qs, null);
		FrameLayout other = new FrameLayout(ctx);
		other.addView(new FrameLayout(ctx));
		other.setVisibility(View.GONE);
		// The second container is hidden and its inner group is empty, so the cached ad goes
		// there.
		helper.getQSCornerAMD(ctx, other, null);
		assertEquals(2, ((ViewGroup) other.getChildAt(0)).getChildCount());
		assertEquals(View.VISIBLE, other.getVisibility());
		// Only one amd_qs_r across both calls: the second reused the cached ad instead of
		// requesting.
		assertEquals(1, Collections.frequency(events(), "amd_qs_r"));
	}

	@Test
	public void cornerAdsAreReusedForFourCallsAndUnderFiveMinutes() {
		for (int i = 0; i < 6; i++) {
			helper.getCornerAMD(ctx, corner, null);
			helper.getQSCornerAMD(ctx, qs, null);
		}
		// Every call logs a show, whether its ad was reused or newly requested: 6 calls give 6
		// amd_qs_s.
		assertEquals(6, Collections.frequency(events(), "amd_qs_s"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
		helper.getCornerAMD(ctx, corner, null);
		helper.getQSCornerAMD(ctx, qs, null);
		// Under the rule in the test's name, call 1 requests, calls 2–5 reuse and call 6 requests
		// again. Call 7, 4 minutes later, still reuses, so the count is 2.
		assertEquals(2, Collections.frequency(events(), "amd_corner_r"));
		assertEquals(2, Collections.frequency(events(), "amd_qs_r"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		helper.getCornerAMD(ctx, corner, null);
		helper.getQSCornerAMD(ctx, qs, null);
		// Five minutes after call 6's request, call 8 requests, making 3 for both slots.
		assertEquals(3, Collections.frequency(events(), "amd_corner_r"));
		assertEquals(3, Collections.frequency(events(), "amd_qs_r"));
	}
}
