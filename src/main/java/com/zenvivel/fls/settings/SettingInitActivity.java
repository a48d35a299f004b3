/*
 * Walks the user through basic setup with three rows: closing the system lock screen, trusted
 * autostart and the pop-up window permission, each opening its system page through GuideNavigator.
 * onStart puts a tick on each row whose AppPrefs flag is set and saves the running total as the
 * step count. SettingMainActivity reads that count back on resume to label its setup row. The back
 * button, the finish button and the back key all start SettingMainActivity and finish this screen,
 * and on resume the background follows the shared WallpaperHelper wallpaper.
 */
package com.zenvivel.fls.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.common.util.ActivityFinisher;
import com.zenvivel.fls.common.util.DeviceCompat;
import com.zenvivel.fls.common.util.GuideNavigator;
import com.zenvivel.fls.config.AppPrefs;
import com.zenvivel.fls.settings.wallpaper.WallpaperHelper;
import com.umeng.analytics.MobclickAgent;

// ///////////////////////////////////////////////////////
// Initialize setting activity.基本设置界面
// ///////////////////////////////////////////////////////
public class SettingInitActivity extends Activity implements View.OnClickListener {
	private RelativeLayout mLayout;
	private SettingItemView mCloseSysLockScreen;
	private SettingItemView mAllowPopWin;
	private SettingItemView mStartingApp;
	private View mViewI;
	private View mViewII;
	private Button mBtnFinish;
	private ImageButton mBack;
	/**
	 * Completed steps, counted up in onStart; onStart runs before onResume, so on first start it
	 * begins from the default 0, and onResume then zeroes it so the next onStart counts from 0
	 * again.
	 */
	private int mStepsDone;
	/**
	 * Set once in onCreate and unboxed in onStart and onClick, which both run after it; true means
	 * the autostart and window rows are shown.
	 */
	private Boolean mStrongMode;
	/**
	 * Shared wallpaper source; the id, path and drawable below cache what was last applied, so
	 * onResume redraws only on a change.
	 */
	private WallpaperHelper mWallPaper = null;
	private Drawable mWallpaperDrawable;
	private int mWallpaperId;
	private String mWallpaperPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_init_layout);

		mCloseSysLockScreen = (SettingItemView) findViewById(R.id.close_system_lockscreen_init_layout);
		mAllowPopWin = (SettingItemView) findViewById(R.id.allow_show_window_init_layout);
		mStartingApp = (SettingItemView) findViewById(R.id.trusted_application_autostart_init_layout);
		mViewI = findViewById(R.id.view_01);
		mViewII = findViewById(R.id.view_02);
		mBack = (ImageButton) findViewById(R.id.initsetting_back);
		mBtnFinish = (Button) findViewById(R.id.init_setting_complete_two);
		mLayout = (RelativeLayout) findViewById(R.id.init_setting_layout);

		// The three arrays are parallel by index: row 0 gets the lock screen texts, row 1
		// autostart and row 2 window, so reordering one array without the others mislabels rows.
		final int summaryIds[] = new int[] { //
				R.string.avoidtwolockscreen, //
				R.string.ensurelockgainaccess, //
				R.string.permitnormaloperation //
		};

		final SettingItemView itemList[] = new SettingItemView[] { //
				mCloseSysLockScreen, mStartingApp, mAllowPopWin //
		};

		final int titleIds[] = new int[] { //
				R.string.closesystemlockscreen, //
				R.string.trustedapplicationautostart, //
				R.string.allowshowwindow //
		};

		for (int i = 0; i < summaryIds.length; ++i) {
			itemList[i].setTitleAndSummaryRes(titleIds[i], summaryIds[i]);
		}

		mCloseSysLockScreen.setOnClickListener(this);
		mAllowPopWin.setOnClickListener(this);
		mStartingApp.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mBtnFinish.setOnClickListener(this);

		// The autostart and window rows and their dividers are made visible only when the device
		// needs the permission guide. Otherwise the layout's own visibility stays.
		mStrongMode = DeviceCompat.needsPermissionGuide();
		if (mStrongMode) {
			mStartingApp.setVisibility(View.VISIBLE);
			mAllowPopWin.setVisibility(View.VISIBLE);
			mViewI.setVisibility(View.VISIBLE);
			mViewII.setVisibility(View.VISIBLE);
		}

		mWallPaper = WallpaperHelper.getInstance(getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Cleared here so the next onStart, after a stop and restart, counts from zero instead of
		// adding to the old total.
		mStepsDone = 0;

		// A redraw happens when the helper reports an update or the id or path differs from the
		// cached pair; the cache is then refreshed so unchanged resumes skip it.
		if (mWallPaper.isUpdated() || mWallPaper.hasChanged(mWallpaperId, mWallpaperPath)) {
			mWallpaperId = mWallPaper.getWallpaperId();
			mWallpaperPath = mWallPaper.getWallpaperPath();
			mLayout.setBackgroundDrawable((mWallpaperDrawable = mWallPaper.getWallpaperDrawable()));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		Context context = this;
		switch (v.getId()) {
			case R.id.initsetting_back: // 返回设置界面
				startActivity(new Intent(this, SettingMainActivity.class));
				ActivityFinisher.animateBack(this);
				finish();
				break;
			case R.id.close_system_lockscreen_init_layout:
				GuideNavigator.openSystemLockscreen(mStrongMode.booleanValue(), this);
				break;
			case R.id.allow_show_window_init_layout: // 允许显示窗口设置
				GuideNavigator.openWindowSettings(context);
				break;
			case R.id.trusted_application_autostart_init_layout: // 受信任自启状态
				GuideNavigator.openAutostart(context);
				break;
			case R.id.init_setting_complete_two: // 完成基本设置
				startActivity(new Intent(this, SettingMainActivity.class));
				ActivityFinisher.animateBack(this);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each done flag ticks its row and saves the total so far; for example, in strong mode
		// with lock screen and autostart done the saves are 1, then 2, and the final save stores
		// 2.
		if (AppPrefs.isCloseLockscreenDone(this)) {
			mCloseSysLockScreen.showIcon();
			AppPrefs.setStepCount(this, ++mStepsDone);
		}
		if (AppPrefs.isAllowWindowDone(this)) {
			mAllowPopWin.showIcon();
			AppPrefs.setStepCount(this, ++mStepsDone);
		}
		if (AppPrefs.isAutostartDone(this)) {
			mStartingApp.showIcon();
			AppPrefs.setStepCount(this, ++mStepsDone);
		}
		// Without the guide, the two hidden rows count as done: lock screen done gives 1 + 2 = 3,
		// and nothing done gives 0 + 2 = 2.
		if (!mStrongMode) {
			mStepsDone += 2;
			AppPrefs.setStepCount(this, mStepsDone);
		}
		// Saved again here, so a total that fell since the last start is stored too.
		AppPrefs.setStepCount(this, mStepsDone);
		// Hands the final count and the mode to GuideNavigator to set up the finish button.
		if (mBtnFinish != null) {
			GuideNavigator.updateCompleteButton(mBtnFinish, mStrongMode.booleanValue(), mStepsDone, this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 reacts only to the first event of a held key, so holding back does
		// not start the main screen again and again.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			startActivity(new Intent(this, SettingMainActivity.class));
			ActivityFinisher.animateBack(this);
			finish();
		}
		return false;
	}

}
