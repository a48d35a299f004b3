/*
 * Tests the tool list screen opened from the main settings screen: four tools in a fixed order,
 * each with an action button whose label follows install state, and downloads that can be paused,
 * resumed or fail. action pumps the main looper before reading a row's button, so updates posted
 * from background work show up, and waitFor polls that label. clearCache empties the static
 * ToolBoxCache before each test so that every run builds the list anew.
 */
package com.zenvivel.fls.settings.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.config.ToolBoxCache;
import com.zenvivel.fls.download.DownloadHelper;
import com.zenvivel.fls.settings.SettingMainActivity;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FunctionToolsActivityTest {
	@Before
	public void clearCache() {
		// Static state outlives a single test in the same JVM, so it is reset here.
		ToolBoxCache.toolBoxListVO = null;
	}

	private FunctionToolsActivity openFromMain() {
		SettingMainActivity main = Robolectric.setupActivity(SettingMainActivity.class);
		main.findViewById(R.id.function_expand).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(FunctionToolsActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(FunctionToolsActivity.class, intent).setup().get();
	}

	private Button action(FunctionToolsActivity activity, int row) {
		// Runs queued main-thread work first, so the button read reflects updates posted since the
		// last call.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(R.id.data_list);
		return (Button) list.getChildAt(row).findViewById(R.id.tool_action);
	}

	private String waitFor(FunctionToolsActivity activity, int row, int textId) throws Exception {
		String text = activity.getString(textId);
		// Up to 250 rounds of 20 ms, about 5 s, with action pumping the looper each round; on
		// timeout the current label is returned so that the assertion shows what it was.
		for (int i = 0; i < 250 && !text.equals(action(activity, row).getText().toString()); i++) {
			Thread.sleep(20);
		}
		return action(activity, row).getText().toString();
	}

	@Test
	public void listFollowsConfiguredOrderWithInstallStates() throws Exception {
		// An installed compass reads as open, a calculator APK file already on disk as install,
		// and the rest as download.
		PackageInfo compass = new PackageInfo();
		compass.packageName = "com.zenvivel.compass";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(compass);
		// Creates an empty file at the path DownloadHelper.getApkFile gives for the calculator,
		// enough for its row to offer install.
		DownloadHelper.getApkFile("com.zenvivel.calculator", 4).createNewFile();
		FunctionToolsActivity activity = openFromMain();
		// Called only to pump the looper so the list is laid out.
		action(activity, 0);
		ListView list = (ListView) activity.findViewById(R.id.data_list);
		String[] names = { "手电筒", "计算器", "指南针", "二维码扫描" };
		int[] actions = { R.string.tool_download, R.string.tool_install, R.string.tool_open, R.string.tool_download };
		assertEquals(4, list.getCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.tool_name)).getText().toString());
			assertEquals(activity.getString(actions[i]), action(activity, i).getText().toString());
		}
		assertEquals(activity.getString(R.string.tool_intro_compass),
				((TextView) list.getChildAt(2).findViewById(R.id.tool_intro)).getText().toString());
		// installed elsewhere while this screen was away
		PackageInfo qrcode = new PackageInfo();
		qrcode.packageName = "com.zenvivel.qrcode";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qrcode);
		// Resuming rechecks installs, turning the QR row's button to open.
		activity.onResume();
		assertEquals(activity.getString(R.string.tool_open), action(activity, 3).getText().toString());

		activity.findViewById(R.id.back_ly).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(SettingMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void downloadPausesOnTapThenEndsReadyToInstall() throws Exception {
		DownloadHelper.apkServer = LocalServer.start();
		FunctionToolsActivity activity = openFromMain();
		Button calculator = action(activity, 1);
		// Two taps start and then pause the download, so the label returns to download; a third
		// tap resumes it to completion.
		calculator.performClick();
		calculator.performClick();
		assertEquals(activity.getString(R.string.tool_download), waitFor(activity, 1, R.string.tool_download));
		action(activity, 1).performClick();
		assertEquals(activity.getString(R.string.tool_install), waitFor(activity, 1, R.string.tool_install));
		assertTrue(DownloadHelper.isDownloaded("com.zenvivel.calculator", 4));
	}

	@Test
	public void unreachableAddressEndsInErrorState() throws Exception {
		// An address where nothing is expected to answer, so the download fails and the row offers
		// retry.
		DownloadHelper.apkServer = "http://127.0.0.1:1";
		FunctionToolsActivity activity = openFromMain();
		action(activity, 0).performClick();
		assertEquals(activity.getString(R.string.tool_retry), waitFor(activity, 0, R.string.tool_retry));
		assertFalse(DownloadHelper.isDownloaded("com.zenvivel.flashlight", 5));
	}
}
