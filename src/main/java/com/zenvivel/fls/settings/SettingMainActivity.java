/*
 * Main settings screen with rows for the lock on/off toggle, unlock password, wallpaper, basic
 * setup, extra tools and more settings; each row except the toggle starts its screen and finishes
 * this one. onResume refreshes the rows from stored state: the toggle from AppPrefs, the password
 * summary from PasswordState, and the setup label from the step count that SettingInitActivity
 * saves. A guide overlay may be shown, and it hides itself after two seconds. Leaving takes two
 * back presses within two seconds, tracked in the static mHasExit.
 */
package com.zenvivel.fls.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.LockScreenApp;
import com.zenvivel.fls.common.util.ActivityFinisher;
import com.zenvivel.fls.common.util.DeviceCompat;
import com.zenvivel.fls.config.AppPrefs;
import com.zenvivel.fls.config.FeatureFlags;
import com.zenvivel.fls.settings.extend.FunctionToolsActivity;
import com.zenvivel.fls.settings.guide.InitGuideActivity;
import com.zenvivel.fls.settings.pwd.PasswordState;
import com.zenvivel.fls.settings.pwd.SettingPinCodeChangeActivity;
import com.zenvivel.fls.settings.wallpaper.SetWallpaperActivity;
import com.zenvivel.fls.settings.wallpaper.WallpaperHelper;
import com.zenvivel.utils.DelayedHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

// ---------------------------------------------------------------------------------------------
// Main Setting Activity.主设置界面
// ---------------------------------------------------------------------------------------------
public class SettingMainActivity extends Activity implements View.OnClickListener {
	private View mMainLayout = null;

	private SettingItemView mStartLock;
	private SettingItemView mPassword;
	private SettingItemView mLandscaping;
	private SettingItemView mStartSetting;
	private SettingItemView mFunctionExpand;
	private SettingItemView mMoreSetting;

	View mGuideLayout;
	/**
	 * Static, so all instances share it: true after a first back press, and cleared 2 seconds
	 * later, on resume and on any row click.
	 */
	static boolean mHasExit = false;

	private WallpaperHelper mWallPaper = null;
	private int mWallpaperId;
	private String mWallpaperPath;
	private Drawable mWallpaperDrawable;
	AlertDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts an update check each time the screen is created.
		UmengUpdateAgent.update(this);

		mWallPaper = WallpaperHelper.getInstance(getApplicationContext());

		setContentView(R.layout.setting_main_layout);
		mMainLayout = findViewById(R.id.main_layout);

		mStartLock = (SettingItemView) findViewById(R.id.startlock_layout);
		mStartLock.setTitleAndSummaryRes(R.string.startlock, 0);

		// showToggle returns the toggle button, so the click listener goes on the button itself;
		// the startlock row gets no row listener.
		mStartLock.showToggle(AppPrefs.isStartLockEnabled(this)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleStartLock();
			}
		});

		mPassword = (SettingItemView) findViewById(R.id.setpassword_layout);
		mPassword.setTitleAndSummaryRes(R.string.setpassword, 0);
		mPassword.setOnClickListener(this);

		mLandscaping = (SettingItemView) findViewById(R.id.lockscreen_landscaping_layout);
		mLandscaping.setTitleAndSummaryRes(R.string.lockscreenlandscaping, R.string.modifyscreenwallpaper);
		mLandscaping.setOnClickListener(this);

		mStartSetting = (SettingItemView) findViewById(R.id.initsetting_layout);
		mStartSetting.setTitleAndSummaryRes(R.string.initsetting, R.string.permitnormaloperation);
		mStartSetting.setOnClickListener(this);

		mFunctionExpand = (SettingItemView) findViewById(R.id.function_expand);
		if (FeatureFlags.liteMode) {
			mFunctionExpand.setVisibility(View.GONE);
			findViewById(R.id.function_expand_split).setVisibility(View.GONE);
		} else {
			mFunctionExpand.setTitleAndSummaryRes(R.string.functionexpand, R.string.functionexpandexplain);
			mFunctionExpand.setOnClickListener(this);
		}

		mMoreSetting = (SettingItemView) findViewById(R.id.more_setting);
		mMoreSetting.setOnClickListener(this);
		mMoreSetting.setTitleAndSummaryRes(R.string.moresetting, 0);

		mGuideLayout = findViewById(R.id.guide_frameLayout);
		// When the guide is still required, InitGuideActivity is started on top; otherwise the
		// guide flags are cleared and the overlay is hidden.
		if (AppPrefs.isGuideRequired(this)) {
			startActivity(new Intent(this, InitGuideActivity.class));
		} else {
			AppPrefs.setGuideRequired(this, Boolean.valueOf(false));
			mGuideLayout.setVisibility(View.GONE);
			AppPrefs.setGuideShown(getApplicationContext(), false);
		}

		LockScreenApp.initialize(getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		if (mWallPaper.isUpdated() || mWallPaper.hasChanged(mWallpaperId, mWallpaperPath)) {
			mWallpaperId = mWallPaper.getWallpaperId();
			mWallpaperPath = mWallPaper.getWallpaperPath();
			mMainLayout.setBackgroundDrawable((mWallpaperDrawable = mWallPaper.getWallpaperDrawable()));
		}

		// Read again on each resume so the toggle matches the stored setting.
		mStartLock.showToggle(AppPrefs.isStartLockEnabled(this));
		// A title id of 0 keeps the title, so only the summary and the icon label change,
		// depending on whether a password exists and whether it is a PIN.
		if (PasswordState.isPasswordSet()) {
			mPassword.setTitleAndSummaryRes(0, PasswordState.isPinPassword() ? R.string.set_pin_password
					: R.string.set_track_password);
			mPassword.setIconText(getString(R.string.setting));
		} else {
			mPassword.setTitleAndSummaryRes(0, R.string.setpasswordsecurity);
			mPassword.setIconText(getString(R.string.unsetting));
		}

		// 0 falls through to case 2 when no permission guide is needed. Values outside 0 to 3 leave
		// the icon text as it was.
		switch (AppPrefs.getStepCount(this)) {
			case 0: // fall through
				if (DeviceCompat.needsPermissionGuide()) {
					mStartSetting.setIconText(getString(R.string.short3));
					break;
				}
			case 2:
				mStartSetting.setIconText(getString(R.string.short1));
				break;
			case 1:
				mStartSetting.setIconText(getString(R.string.short2));
				break;
			case 3:
				mStartSetting.setIconText(getString(R.string.ok));
				break;
		}

		mHasExit = false;
		// Each visible resume adds a tap listener and a 2000 ms timer; both hide the overlay and
		// clear the guide-shown flag, whichever comes first.
		if (AppPrefs.isGuideVisible(getApplicationContext())) {
			mGuideLayout.setVisibility(View.VISIBLE);
			// Looked up again on each visible resume.
			mGuideLayout = findViewById(R.id.guide_frameLayout);
			mGuideLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mGuideLayout.setVisibility(View.GONE);
					AppPrefs.setGuideShown(getApplicationContext(), false);
				}
			});
			DelayedHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mGuideLayout.setVisibility(View.GONE);
					AppPrefs.setGuideShown(getApplicationContext(), false);
				}
			}, 2000);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// The first back press sets mHasExit, shows the exit toast and posts a reset after 2000
		// ms; a second press before that reset finishes the screen. Back returns false, and other
		// keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!mHasExit) {
				mHasExit = true;
				DelayedHandler.postDelayedOnce(new Runnable() {
					public void run() {
						mHasExit = false;
					}
				}, 2000);
				Toast.makeText(getApplicationContext(), R.string.exit, Toast.LENGTH_SHORT).show();
			} else {
				finish();
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	@Override
	public void onClick(View src) {
		// Any row click cancels a pending first back press.
		mHasExit = false;
		switch (src.getId()) {
			case R.id.function_expand:
				// Passes is_main_jump set to true to FunctionToolsActivity.
				Intent intent = new Intent(this, FunctionToolsActivity.class);
				intent.putExtra("is_main_jump", true);
				startActivity(intent);
				ActivityFinisher.animateForward(this);
				finish();
				break;
			case R.id.setpassword_layout: // 设置解锁密码
				// With a password set, the change flow starts with an empty tag; without one, the
				// add flow starts with the tag add.
				if (PasswordState.isPasswordSet()) {
					SettingPinCodeChangeActivity.start(this, false, true, true, "");
				} else {
					SettingPinCodeChangeActivity.start(this, true, false, false, "add");
				}

				ActivityFinisher.animateForward(this);
				finish();
				break;
			case R.id.lockscreen_landscaping_layout: // 设置锁屏美化/锁屏壁纸
				startActivity(new Intent(this, SetWallpaperActivity.class));
				ActivityFinisher.animateForward(this);
				finish();
				break;
			case R.id.initsetting_layout: // 基本设置
				// Names the target class explicitly together with a custom action string, so
				// SettingInitActivity is the screen started.
				intent = new Intent("android.intent.action.FunctionSettingActivity.initsetting", null, this,
						SettingInitActivity.class);
				startActivity(intent);
				ActivityFinisher.animateForward(this);
				finish();
				break;
			case R.id.more_setting:
				startActivity(new Intent(this, SettingMoreActivity.class));
				ActivityFinisher.animateForward(this);
				finish();
				break;
		}
	}

	/**
	 * Flips the stored lock setting. It reads the current value, shows the feedback dialog only
	 * when turning the lock off, then updates the toggle, LockScreenApp and AppPrefs. The dialog
	 * does not block, so the flip happens at once.
	 */
	public final void toggleStartLock() {
		boolean enabled = AppPrefs.isStartLockEnabled(getApplicationContext());

		// Turning the lock off asks for feedback first
		if (enabled) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = this.getLayoutInflater().inflate(R.layout.start_lockscreen_customdialog, null);

			mDialog = builder.create();
			mDialog.show();
			// The content view is set after show(), because AlertDialog builds its own layout on
			// first show and would replace a view set before.
			mDialog.getWindow().setContentView(view);
			mDialog.setCanceledOnTouchOutside(true);
			final Button bt = (Button) view.findViewById(R.id.feedback);
			bt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Feedback is started from the dialog's context.
					new FeedbackAgent(mDialog.getContext()).startFeedbackActivity();
				}
			});
		}

		enabled = !enabled;
		mStartLock.showToggle(enabled);
		LockScreenApp.updateLockScreen(this, enabled, false);
		AppPrefs.setStartLockEnabled(getApplicationContext(), enabled);
	}
}
