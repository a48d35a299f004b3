/*
 * Shows the inflated lock pages as a full-screen overlay window when the screen goes off, if the
 * window is not already up and LockState allows it. onCreate builds the pages and wallpaper once
 * per service. lock, requestUnlock and unlock then move between shown, hidden behind the PIN
 * screen and unlocked, and the locked flag keeps unlock from running twice. Listeners in the
 * static list hear screen changes while locked, and the unlock itself.
 */
package com.zenvivel.fls;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.dt.lockscreen_sdk.service.ScreenService;
import com.dt.lockscreen_sdk.service.ScreenStateListener;
import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.screen.FlashTextViewNews;
import com.zenvivel.fls.screen.LifeListener;
import com.zenvivel.fls.screen.PageContainer;
import com.zenvivel.fls.settings.pwd.PasswordState;
import com.zenvivel.fls.settings.pwd.SettingPinCodeChangeActivity;
import com.zenvivel.fls.settings.wallpaper.WallpaperHelper;
import com.zenvivel.fls.state.LockState;

import java.util.ArrayList;

/**
 * Shows the lock window when the screen goes off with the lock on.
 */
public class LockService extends ScreenService implements ScreenStateListener {
	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance gives null while no service runs.
	 */
	private static LockService sInstance;
	/**
	 * Emptied by every onCreate, so a listener must register after the service is created to be
	 * told anything.
	 */
	private static final ArrayList<LifeListener> sListeners = new ArrayList<LifeListener>();

	public final Views views = new Views();
	private WindowManager windowManager;
	/**
	 * Stays true while requestUnlock has hidden the window for the PIN screen; only unlock clears
	 * it.
	 */
	private boolean locked;
	private boolean screenOn = true;

	public static class Views {
		public PageContainer pager;
		public PageContainer.HomePage homePage;
		public WallpaperHelper wallpaper;
		public final Overlay popup = new Overlay();
		public final Overlay guide = new Overlay();
	}

	/** A popup or guide over the lock; nothing in this version opens one. */
	public static class Overlay {
		boolean showing;

		public boolean isShowing() {
			return showing;
		}

		public boolean isActive() {
			return showing;
		}
	}

	public static LockService getInstance() {
		return sInstance;
	}

	public static void registerListener(LifeListener listener) {
		if (!sListeners.contains(listener)) sListeners.add(listener);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		sListeners.clear();
		addScreenStateListener(this);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		views.wallpaper = WallpaperHelper.getInstance(this);
		views.pager = (PageContainer) LayoutInflater.from(this).inflate(R.layout.lock_screen, null);
		views.homePage = (PageContainer.HomePage) views.pager.findViewById(R.id.lock_home);
	}

	@Override
	public void onDestroy() {
		unlock();
		sInstance = null;
		super.onDestroy();
	}

	@Override
	public void onScreenStateChanged(byte screenstate) {
		screenOn = screenstate == 5;
		if (locked) notifyListeners(screenOn ? (byte) 11 : (byte) 12);
		// A parent means the window is already added, so a further screen-off adds nothing. After
		// requestUnlock has hidden the window for the PIN screen, the next screen-off shows it
		// again.
		if (!screenOn && views.pager.getParent() == null && LockState.isAllowed()) lock();
	}

	/** Shows the lock window; also again when the PIN screen is left without the right PIN. */
	public void lock() {
		locked = true;
		SettingPinCodeChangeActivity.closeUnlockScreen();
		views.pager.setBackgroundDrawable(views.wallpaper.getWallpaperDrawable());
		// Full screen over the keyguard, with the window type picked by SDK level:
		// TYPE_APPLICATION_OVERLAY from O onward.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
						: WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, PixelFormat.TRANSLUCENT);
		// The pager must have no parent here, because WindowManager refuses a view that is already
		// added; onScreenStateChanged checks this first.
		windowManager.addView(views.pager, lp);
		// The shimmer's colours follow the wallpaper under it, once it is laid out.
		views.pager.post(new Runnable() {
			@Override
			public void run() {
				FlashTextViewNews.instance.notifyGauss();
			}
		});
	}

	private void hideWindow() {
		if (views.pager.getParent() != null) windowManager.removeView(views.pager);
		// Returns to page 1 with no animation, since the window is already gone, so the next lock
		// opens on that page.
		views.pager.getViewPager().setCurrentPage(1, false);
	}

	/** Landing on the unlock page: asks for the PIN first where one is set. */
	public void requestUnlock() {
		if (PasswordState.isPasswordSet()) {
			hideWindow();
			SettingPinCodeChangeActivity.start(this, false, true, false, "unlock");
		} else {
			unlock();
		}
	}

	public void unlock() {
		// The early return means onDestroy and repeated calls send no second event.
		if (!locked) return;
		locked = false;
		hideWindow();
		views.pager.mRightPageLayout.onStop();
		notifyListeners((byte) 12);
	}

	private void notifyListeners(byte event) {
		// Iterates a copy so a listener can register others during its callback; each listener
		// gets a new empty Bundle.
		for (LifeListener l : new ArrayList<LifeListener>(sListeners)) {
			l.onLifeCallback(event, false, new Bundle());
		}
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isScreenOn() {
		return screenOn;
	}
}
