/*
 * Builds a list of tool apps from a shared JSON catalogue, marks each as installed, downloaded or
 * still to download, and keeps those marks current each time the screen returns. onCreate parses
 * the catalogue into ToolBoxCache only when that cache is empty. It keeps just the entries named
 * in FeatureFlags.toolPackageNames, in that array's order, and passes them to ToolBoxAdapter. The
 * four receivers are registered in onStart and unregistered in onStop. The layout background
 * follows WallpaperHelper. Back leaves the screen, and first reopens SettingMainActivity when the
 * screen was opened from it.
 */
package com.zenvivel.fls.settings.extend;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.common.util.ActivityFinisher;
import com.zenvivel.fls.common.util.AssetJsonReader;
import com.zenvivel.fls.common.util.PackageChecker;
import com.zenvivel.fls.config.FeatureFlags;
import com.zenvivel.fls.config.ToolBoxCache;
import com.zenvivel.fls.download.DownloadHelper;
import com.zenvivel.fls.settings.SettingMainActivity;
import com.zenvivel.fls.settings.extend.bean.ToolBoxListVO;
import com.zenvivel.fls.settings.extend.bean.ToolBoxVO;
import com.zenvivel.fls.settings.wallpaper.WallpaperHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FunctionToolsActivity extends Activity {
	private LinearLayout dataLayout;
	private ListView dataList;
	DownloadHelper downloadHelper;
	ToolBoxAdapter toolBoxAdapter;
	ArrayList<ToolBoxVO> toolBoxList;

	private LinearLayout backLayout;
	private ImageButton expandBackButton;

	private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
	private BroadcastReceiver successReceiver = new SuccessReceiver(this);
	private BroadcastReceiver pauseReceiver = new PauseReceiver(this);
	private BroadcastReceiver errorReceiver = new ErrorReceiver(this);
	private boolean isMainJump=false;

	private WallpaperHelper wallpaperHelper=null;
	private int wallpaperId;
	private String wallpaperPath;
	private Drawable wallpaperDrawable;
	private LinearLayout developerLayout;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isMainJump=getIntent().getBooleanExtra("is_main_jump", false);
		setContentView(R.layout.activity_function_developer);
		context = this;
		downloadHelper = new DownloadHelper(context);
		backLayout = (LinearLayout) findViewById(R.id.back_ly);
		dataLayout = (LinearLayout) findViewById(R.id.function_data_ly);
		dataList = (ListView) findViewById(R.id.data_list);
		expandBackButton = (ImageButton) findViewById(R.id.function_expand_back);
		developerLayout= (LinearLayout) findViewById(R.id.function_developer_layout);


		toolBoxAdapter = new ToolBoxAdapter(this, context);
		dataList.setAdapter(toolBoxAdapter);

		expandBackButton.setOnClickListener(new BackClickListener(this));
		backLayout.setOnClickListener(new BackClickListener(this));


		// The asset JSON is parsed only once per process, and later openings reuse the cached
		// object. If parsing fails the cache stays null, the block below is skipped, and
		// toolBoxList stays null, so onResume skips its refresh.
		if (ToolBoxCache.toolBoxListVO == null) {
			try {
				ToolBoxCache.toolBoxListVO = JSON.parseObject(
						AssetJsonReader.readToolBoxJson(context), ToolBoxListVO.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		if (ToolBoxCache.toolBoxListVO != null&&ToolBoxCache.toolBoxListVO.data!=null) {
			ArrayList<ToolBoxVO> data = ToolBoxCache.toolBoxListVO.data;
			int size = data.size();
			ArrayList<ToolBoxVO> temp = new ArrayList<ToolBoxVO>();
			// The outer loop runs over the flag array, so the list order follows toolPackageNames,
			// not the JSON. Index i also selects toolIntroductionResIds[i], so both arrays must
			// line up and the second must be at least as long. A package listed twice in the JSON
			// is added twice.
			for (int i = 0; i < FeatureFlags.toolPackageNames.length; i++) {
				for (int j = 0; j < size; j++) {
					if (FeatureFlags.toolPackageNames[i].equals(data.get(j).packageName)) {
						// This is the cached object itself, not a copy, so the intro text, state
						// and progress set here stay in ToolBoxCache for later openings.
						ToolBoxVO toolBoxVO=data.get(j);
						toolBoxVO.appIntroduce=getString(FeatureFlags.toolIntroductionResIds[i]);
						// State is 1 when installed, 0 when the APK for this versionCode is
						// downloaded, otherwise 2. A state already set to 3 on the cached entry is
						// kept.
						if (PackageChecker.isInstalled(context, toolBoxVO.packageName)) {
							toolBoxVO.appState=1;
						} else {
							if (DownloadHelper.isDownloaded(toolBoxVO.packageName, toolBoxVO.versionCode)) {
								toolBoxVO.appState=0;
							} else {
								if (toolBoxVO.appState != 3) {
									toolBoxVO.appState=2;
								}
								int downloadedSize = downloadHelper.getDownloadedSize(toolBoxVO.packageName, toolBoxVO.versionCode);
								// extInfo3 must be non-null here. The progress uses the size
								// downloaded so far against the parsed apkSize.
								toolBoxVO.downloadProgress=calculateProgress(downloadedSize, DownloadHelper.parseApkSize(toolBoxVO.extInfo3.apkSize));
							}
						}
						temp.add(toolBoxVO);
					}
				}
			}
			// The adapter and toolBoxList hold the same list, so the state changes in onResume
			// show up after notifyDataSetChanged.
			toolBoxAdapter.setData(temp);
			toolBoxList = temp;
			toolBoxAdapter.notifyDataSetChanged();
		}
		wallpaperHelper=WallpaperHelper.getInstance(getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// This refresh only raises states to 1 or 0. An entry that is no longer installed or
		// downloaded keeps its old state.
		if (toolBoxList != null) {
			for (int i = 0; i < toolBoxList.size(); i++) {
				if (PackageChecker.isInstalled(context, toolBoxList.get(i).packageName)) {
					toolBoxList.get(i).appState=1;
				} else {
					if (DownloadHelper.isDownloaded(toolBoxList.get(i).packageName, toolBoxList.get(i).versionCode)) {
						toolBoxList.get(i).appState=0;
					}
				}
			}
			toolBoxAdapter.notifyDataSetChanged();
		}
		// wallpaperId starts at 0 and wallpaperPath at null, so the first resume compares against
		// those values. The background is replaced only when the helper reports an update or a
		// change.
		if (wallpaperHelper.isUpdated() || wallpaperHelper.hasChanged(wallpaperId, wallpaperPath)) {
			wallpaperId = wallpaperHelper.getWallpaperId();
			wallpaperPath = wallpaperHelper.getWallpaperPath();
			wallpaperDrawable = wallpaperHelper.getWallpaperDrawable();
			developerLayout.setBackgroundDrawable(wallpaperDrawable);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Each registration has its own try, so one failure does not stop the other receivers from
		// being registered.
		try {
			context.registerReceiver(downloadReceiver, new IntentFilter(
					"com.notifcation.action.download"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			context.registerReceiver(successReceiver, new IntentFilter(
					"com.notifcation.action.success"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			context.registerReceiver(pauseReceiver, new IntentFilter(
					"com.notifcation.action.pause"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			context.registerReceiver(errorReceiver, new IntentFilter(
					"com.notifcation.action.error"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Each unregister is caught on its own, so a receiver that never got registered does not
		// keep the rest registered.
		try {
			context.unregisterReceiver(downloadReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			context.unregisterReceiver(successReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			context.unregisterReceiver(pauseReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			context.unregisterReceiver(errorReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Integer percent, truncated. For example, 512 of 2048 gives 25. When sum is 0, float division
	 * gives 0 for downloaded = 0 and Integer.MAX_VALUE for downloaded > 0.
	 */
	static int calculateProgress(int downloaded, int sum) {
		return (int) ((((float) downloaded) / sum) * 100);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press acts, because held-key repeats have a repeat count above 0.
		// Every key returns false without calling super, so Activity's default key handling does
		// not run from here.
		if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
			exitActivity();
		}
		return false;
	}

	final void exitActivity(){
		// The "is_main_jump" extra read in onCreate decides whether the settings main screen is
		// started before this one finishes.
		if(isMainJump){
			startActivity(new Intent(this,SettingMainActivity.class));
		}
		finish();
		ActivityFinisher.afterFinish(this);
	}

}
