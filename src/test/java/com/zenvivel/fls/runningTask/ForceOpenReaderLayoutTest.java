/*
 * Drives the lock's news page under Robolectric against a local HTTP server. One WebView is
 * followed through its whole life: loading the saved URL on the first swipe to the right page, a
 * confirmed tel: link, an APK download ending in an install intent, a second visit that reuses it,
 * and two back presses. Each step relies on the prefs and WebView state that the step before left
 * behind, so the order can't change.
 */
package com.zenvivel.fls.runningTask;

import static com.zenvivel.fls.LockDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenvivel.fls.LockService;
import com.zenvivel.fls.a.NewsPagePrefs;
import com.zenvivel.fls.screen.PageContainer;
import com.zenvivel.fls.state.LockState;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/** The news page on page 2 of the lock. */
@RunWith(RobolectricTestRunner.class)
public class ForceOpenReaderLayoutTest {

	/**
	 * Sends a full down and up back key pair to the container, the way a hardware key arrives.
	 */
	private static void back(PageContainer pages) {
		pages.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pages.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void newsPageLoadsConfirmsLinksDownloadsApksAndGoesBack() throws Exception {
		String server = LocalServer.start();
		NewsPagePrefs.saveUrl(server + "/news/saved.html");
		PageContainer pages = start(true).views.pager;
		screen(false);
		screen(true);
		swipe(pages, pages.getWidth() - 20, 20);
		assertEquals(1, pages.mRightPageLayout.getChildCount());
		ForceOpenReaderLayout reader = (ForceOpenReaderLayout) pages.mRightPageLayout.getChildAt(0);
		WebView web = (WebView) reader.getChildAt(0);
		ShadowWebView shadowWeb = shadowOf(web);
		assertEquals(server + "/news/saved.html", shadowWeb.getLastLoadedUrl());
		// Loading empties the saved URL; the tel: step below shows it stored again once the user
		// leaves for the dialer.
		assertEquals("", NewsPagePrefs.getSavedUrl());
		assertTrue(System.currentTimeMillis() - LockState.getLastInNewsTime() < 60000);

		// a tel: link asks, then dials, keeping the page for next time
		assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertEquals("tel:10086", shadowOf(app()).getNextStartedActivity().getDataString());
		assertEquals(server + "/news/saved.html", NewsPagePrefs.getSavedUrl());
		assertFalse(LockService.getInstance().isLocked());

		// an apk is downloaded, then installed
		shadowWeb.getDownloadListener().onDownloadStart(server + "/news/reader.apk", "", "attachment; filename=\"reader.apk\"", "", 19);
		Intent install = null;
		// The download finishes off the main thread, so this polls up to 100 times at 50 ms, about
		// 5 s, pumping the looper until an activity is started.
		for (int i = 0; i < 100 && install == null; i++) {
			Thread.sleep(50);
			idle(10);
			install = shadowOf(app()).getNextStartedActivity();
		}
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith(".apk"));

		// next time the kept page opens; back goes back in the page first, then home
		screen(false);
		swipe(pages, pages.getWidth() - 20, 20);
		// The same instance, not a rebuilt WebView, and it is still on the saved URL.
		assertSame(web, ((ForceOpenReaderLayout) pages.mRightPageLayout.getChildAt(0)).getChildAt(0));
		assertEquals(server + "/news/saved.html", shadowWeb.getLastLoadedUrl());
		assertFalse(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, server + "/news/next.html"));
		// the page's history as the WebView keeps it
		shadowWeb.pushEntryToHistory(server + "/news/saved.html");
		shadowWeb.pushEntryToHistory(server + "/news/next.html");
		// With history to return to, the first back press becomes one goBack and the pager stays
		// on page 2; the next one, after 1000 ms of looper time, lands on page 1.
		back(pages);
		assertEquals(1, shadowWeb.getGoBackInvocations());
		assertEquals(2, pages.getViewPager().getCurrentPage());
		back(pages);
		idle(1000);
		assertEquals(1, pages.getViewPager().getCurrentPage());
	}
}
