/*
 * Help and feedback screen with three rows. The version row shows the installed version name and
 * starts a forced update check, the report row opens the feedback screen, and the help row opens
 * HelpActivity unless lite mode hides it. The update listener is set on the static update agent at
 * each check and cleared in onDestroy. The back button and back key return to SettingMainActivity
 * and finish this screen, and the background follows the shared wallpaper on resume.
 */
package com.zenvivel.fls.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.common.util.ActivityFinisher;
import com.zenvivel.fls.common.util.NetworkUtils;
import com.zenvivel.fls.config.FeatureFlags;
import com.zenvivel.fls.settings.wallpaper.WallpaperHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SettingMoreActivity extends Activity implements View.OnClickListener {
	private RelativeLayout feedbackLayout;
	private SettingItemView versionUpdateItem;
	private SettingItemView reportProblemItem;
	private SettingItemView usingHelpItem;
	private ImageButton backButton;
	/**
	 * Set before a forced check and cleared when the update listener reports back.
	 */
	boolean updateInProgress;
	private WallpaperHelper wallpaperStore = null;
	private Drawable wallpaperDrawable;
	private int wallpaperId;
	private String wallpaperPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_more_layout);

		backButton = (ImageButton) findViewById(R.id.help_and_feedback_back);
		versionUpdateItem = (SettingItemView) findViewById(R.id.version_update_layout);
		reportProblemItem = (SettingItemView) findViewById(R.id.reportproblem_layout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.help_feedback_layout);

		// The summary is the current-version string filled with the version name; the name is
		// empty when the lookup fails.
		versionUpdateItem.setTitleAndSummary(getResources().getString(R.string.versionupdate),
				getString(R.string.currentversion, getVersionName()));

		usingHelpItem = (SettingItemView) findViewById(R.id.usinghelp_layout);

		// In lite mode the help row and its divider are hidden and no listener is added, so the
		// row cannot be clicked.
		if (FeatureFlags.liteMode) {
			usingHelpItem.setVisibility(View.GONE);
			findViewById(R.id.usinghelp_layout_split_line).setVisibility(View.GONE);
		} else {
			usingHelpItem.setTitleAndSummaryRes(R.string.usinghelp, 0);
			usingHelpItem.setOnClickListener(this);
		}

		reportProblemItem.setTitleAndSummaryRes(R.string.reportproblem, 0);

		backButton.setOnClickListener(this);
		versionUpdateItem.setOnClickListener(this);
		reportProblemItem.setOnClickListener(this);

		wallpaperStore = WallpaperHelper.getInstance(getApplicationContext());
	}

	/**
	 * 获取版本号名称
	 */
	private String getVersionName() {
		// Starts empty so a failed lookup yields an empty name instead of null.
		String verName = "";
		try {
			verName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return verName;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// Same redraw-on-change check as the other settings screens; the id and path cache starts
		// as 0 and null.
		if (wallpaperStore.isUpdated() || wallpaperStore.hasChanged(wallpaperId, wallpaperPath)) {
			wallpaperId = wallpaperStore.getWallpaperId();
			wallpaperPath = wallpaperStore.getWallpaperPath();
			feedbackLayout.setBackgroundDrawable((wallpaperDrawable = wallpaperStore.getWallpaperDrawable()));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The update agent is static; its listener would keep this finished screen.
		UmengUpdateAgent.setUpdateListener(null);
	}

	@Override
	public void onClick(View v) {
		// 返回设置主界面
		switch (v.getId()) {
			case R.id.help_and_feedback_back:
				startActivity(new Intent(this, SettingMainActivity.class));
				ActivityFinisher.animateBack(this);
				finish();
				break;
			case R.id.usinghelp_layout:
				startActivity(new Intent(this, HelpActivity.class));
				ActivityFinisher.animateForward(this);
				finish();
				break;
			case R.id.reportproblem_layout:
				new FeedbackAgent(this).startFeedbackActivity();
				break;
			case R.id.version_update_layout:
				// Without a network, only a toast is shown and no check is started.
				if (!NetworkUtils.isNetworkAvailable(this)) {
					Toast.makeText(this, R.string.net_unusual, Toast.LENGTH_SHORT).show();
					break;
				}

				updateInProgress = true;
				UmengUpdateAgent.forceUpdate(this);
				// A new listener replaces the previous one on every tap, and onDestroy clears it.
				UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
					@Override
					public void onUpdateReturned(int result, UpdateResponse info) {
						if (updateInProgress) {
							updateInProgress = false;
						}
					}
				});
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held back key navigates, so holding the key does not start the
		// main screen again and again.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			startActivity(new Intent(this, SettingMainActivity.class));
			ActivityFinisher.animateBack(this);
			finish();
		}
		return false;
	}

}
