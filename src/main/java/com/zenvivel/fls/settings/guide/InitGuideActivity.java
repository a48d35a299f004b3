/*
 * Walks the user through up to three setup steps, shown as SettingItemViews, each opening a
 * settings screen through GuideNavigator. DeviceCompat.needsPermissionGuide sets strongMode, which
 * reveals the window and autostart items. onStart counts the steps done from the AppPrefs flags,
 * stores the count, and updates the Complete button from it. onResume sets the counter back to 0,
 * which runs after onStart, so the next onStart counts again from zero. The Complete button
 * records completion, clears the guide-required flag and closes the guide.
 */
package com.zenvivel.fls.settings.guide;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.common.util.DeviceCompat;
import com.zenvivel.fls.common.util.GuideNavigator;
import com.zenvivel.fls.config.AppPrefs;
import com.zenvivel.fls.settings.SettingItemView;
import com.umeng.analytics.MobclickAgent;

public class InitGuideActivity extends Activity implements View.OnClickListener {
	private Boolean strongMode; // 是否启用系统锁屏设置
	private int completedSteps; // 已完成的设置数
	private SettingItemView closeLockscreenItem; // 关闭系统锁屏项
	private SettingItemView allowWindowItem; // 允许锁屏显示项
	private SettingItemView autostartItem; // 可信任程序自启动项
	private Button completeButton; // “完成”按键

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_init_guide);

		// 初始化
		closeLockscreenItem = (SettingItemView) findViewById(R.id.close_system_lockscreen_init_guide_layout);
		allowWindowItem = (SettingItemView) findViewById(R.id.allow_show_window_init_guide_layout);
		autostartItem = (SettingItemView) findViewById(R.id.trusted_application_autostart_init_guide_layout);
		completeButton =(Button) findViewById(R.id.init_setting_complete_one);
		
		
		int titleColor = Color.parseColor("#424242");
		int summaryColor = Color.parseColor("#6c6c6c");
		closeLockscreenItem.setTitleAndSummaryRes(R.string.closesystemlockscreen, R.string.avoidtwolockscreen);
		closeLockscreenItem.setTextColors(titleColor, summaryColor);
		allowWindowItem.setTitleAndSummaryRes(R.string.allowshowwindow, R.string.permitnormaloperation);
		allowWindowItem.setTextColors(titleColor, summaryColor);
		autostartItem.setTitleAndSummaryRes(R.string.trustedapplicationautostart, R.string.ensurelockgainaccess);
		autostartItem.setTextColors(titleColor, summaryColor);
		// 增加每一个布局项的监听事件
		closeLockscreenItem.setOnClickListener(this);
		allowWindowItem.setOnClickListener(this);
		autostartItem.setOnClickListener(this);
		completeButton.setOnClickListener(this);

		// With strongMode false, the window and autostart items keep their layout visibility, and
		// onStart counts them as done.
		strongMode = DeviceCompat.needsPermissionGuide(); // 确定是否启用系统锁屏设置
		if (strongMode) {
		
			allowWindowItem.setVisibility(View.VISIBLE);
			autostartItem.setVisibility(View.VISIBLE);
	
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_system_lockscreen_init_guide_layout: // 判断点击的是否是关闭系统锁屏设置
			// strongMode is passed on, so GuideNavigator can choose how the system lockscreen
			// setting is opened.
			GuideNavigator.openSystemLockscreen(strongMode, InitGuideActivity.this);
			break;
		case R.id.allow_show_window_init_guide_layout:
			GuideNavigator.openWindowSettings(InitGuideActivity.this);
			break;
		case R.id.trusted_application_autostart_init_guide_layout:
			GuideNavigator.openAutostart(InitGuideActivity.this);
			break;
		case R.id.init_setting_complete_one:
			// Completion is recorded before the guide-required flag is set to false, and then the
			// guide closes.
			AppPrefs.onGuideComplete(InitGuideActivity.this);
			AppPrefs.setGuideRequired(InitGuideActivity.this, false);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Because onStart runs before onResume, this reset takes effect for the next onStart.
		// Without it, each return from a settings screen would add to the old total.
		completedSteps=0;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each finished step shows its icon and adds 1 to the count. For example, with strongMode
		// true and two steps done, the count is 2.
		if (AppPrefs.isCloseLockscreenDone(this)) {
			closeLockscreenItem.showIcon();
			completedSteps+=1;
			AppPrefs.setStepCount(this, completedSteps);
		} 
		if (AppPrefs.isAllowWindowDone(this)) {
			allowWindowItem.showIcon();
			completedSteps+=1;
			AppPrefs.setStepCount(this, completedSteps);
		} 
		if (AppPrefs.isAutostartDone(this)) {
			autostartItem.showIcon();
			completedSteps+=1;
			AppPrefs.setStepCount(this, completedSteps);
		}
		

		// Without strongMode, the two hidden steps count as done. For example, with only the
		// lockscreen step done the total is 1 + 2 = 3.
		if(!strongMode){
			completedSteps+=2;
			AppPrefs.setStepCount(this, completedSteps);
		}
		// Saved again here, so a total that fell since the last start is stored too.
		AppPrefs.setStepCount(this, completedSteps);
		if(completeButton!=null){
			// The button's state is worked out from strongMode and the final count.
			GuideNavigator.updateCompleteButton(completeButton,strongMode,completedSteps,this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys keep their own action; Back is passed on as a fresh Back key down.
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		// The new event has repeat count 0 and a down time and event time of 0, so the original
		// event's details are not passed on.
		event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		return super.onKeyDown(event.getKeyCode(), event);
	}
}
