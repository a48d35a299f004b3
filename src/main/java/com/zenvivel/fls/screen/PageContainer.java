/*
 * Wires the lock window's horizontal pager to its pages: after inflation it finds the pager, the
 * home page and the news page, starts on home and listens to page scrolls. Every scroll is passed
 * on to the listeners registered on the home page. Settling states on the news page or the unlock
 * page then build the news reader or ask LockService to unlock. Touches stamp the last-event time
 * in LockUtils, and the back key is consumed here, walking back through the reader before
 * returning to home.
 */
package com.zenvivel.fls.screen;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import api.lockscreen.RightpagenewsApi_locks;

import com.dt.lockscreen_sdk.LockUtils;
import com.dt.lockscreen_sdk.service.ScrollListener;
import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.LockService;
import com.zenvivel.fls.global.utils.Animator;
import com.zenvivel.fls.runningTask.ForceOpenReaderLayout;

import java.util.ArrayList;

/**
 * The lock window's content: pages 0 unlock, 1 home, 2 news.
 */
public class PageContainer extends FrameLayout implements BoundViewPager.PageListener {
	public PageLayout mRightPageLayout;
	private HorizontalViewPager viewPager;
	private HomePage homePage;

	public PageContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		viewPager = (HorizontalViewPager) findViewById(R.id.lock_pager);
		homePage = (HomePage) findViewById(R.id.lock_home);
		mRightPageLayout = (PageLayout) findViewById(R.id.lock_news);
		// Starts on page 1 without animation; the listener is attached only afterwards, so this
		// jump cannot reach onPageScroll.
		viewPager.setCurrentPage(1, false);
		viewPager.setPageListener(this);
	}

	public HorizontalViewPager getViewPager() {
		return viewPager;
	}

	@Override
	public void onPageScroll(int dir, char state, int page) {
		// Iterates over a copy, so a listener that adds listeners during its callback does not
		// break the loop; each listener gets its own empty Bundle.
		for (ScrollListener l : new ArrayList<ScrollListener>(homePage.listeners)) {
			l.scrollCallback(dir, state, new Bundle());
		}
		// Only state 'm' on page 2 and state 't' on page 0 act: the first builds the news reader
		// (once, see addReader), the second asks the running LockService to unlock; every other
		// state and page is only passed on.
		if (state == 'm' && page == 2) {
			mRightPageLayout.addReader();
		} else if (state == 't' && page == 0) {
			LockService.getInstance().requestUnlock();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Stamped before dispatch, so every touch counts, even one a child consumes.
		LockUtils.setLastEventTime(System.currentTimeMillis());
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Keys other than back take the normal route.
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
		// Back goes back in the news page first, then to the home page.
		if (event.getAction() == KeyEvent.ACTION_UP && viewPager.getCurrentPage() == 2 && !mRightPageLayout.onBackPress()) {
			// Reached only on key-up while the news page shows and the reader did not handle back
			// itself, including when no reader was built yet.
			viewPager.setCurrentPage(1, true);
		}
		// Both key-down and key-up of back are consumed on every page, so back never leaves the
		// lock window through default handling.
		return true;
	}

	public static class HomePage extends RelativeLayout {
		public Animator animator;
		/**
		 * Filled by addListener and read by PageContainer.onPageScroll on every scroll.
		 */
		final ArrayList<ScrollListener> listeners = new ArrayList<ScrollListener>();

		public HomePage(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onFinishInflate() {
			super.onFinishInflate();
			animator = new Animator(findViewById(R.id.lock_flash));
		}

		public void addListener(ScrollListener listener) {
			// Adding the same listener twice keeps one entry, so it is called once per scroll.
			if (!listeners.contains(listener)) listeners.add(listener);
		}

		public boolean isCurrent() {
			// Requires the parent to be a BoundViewPager; page 1 is home.
			return ((BoundViewPager) getParent()).getCurrentPage() == 1;
		}
	}

	public static class PageLayout extends FrameLayout {

		public PageLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/** Readies the news page's browser; no visit yet. */
		public void onPageInit() {
			RightpagenewsApi_locks.getInstance().onCreateView();
		}

		/** Landing on the news page: the reader, made once, records the visit. */
		void addReader() {
			// A second landing reuses the reader already at child 0.
			if (getChildCount() == 0) addView(new ForceOpenReaderLayout(getContext()));
		}

		boolean onBackPress() {
			// False when no reader exists, which makes the container return to home.
			return getChildCount() > 0 && ((ForceOpenReaderLayout) getChildAt(0)).onBackPress();
		}

		/**
		 * Stops and drops the reader, so the next landing on the news page builds a fresh one.
		 */
		public void onStop() {
			if (getChildCount() > 0) {
				((ForceOpenReaderLayout) getChildAt(0)).onStop();
				removeAllViews();
			}
		}
	}
}
