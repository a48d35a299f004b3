/*
 * A checklist of setup steps. onCreate binds the rows and reads strongMode. onStart re-counts the
 * finished steps from the AppPrefs flags, ticks their images and stores the total, then lets
 * GuideNavigator restyle the complete button. Each row click opens a system screen through
 * GuideNavigator, except the notification row, which only ticks its image.
 */
package com.zenvivel.fls.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.common.util.ActivityFinisher;
import com.zenvivel.fls.common.util.DeviceCompat;
import com.zenvivel.fls.common.util.GuideNavigator;
import com.zenvivel.fls.common.util.LayoutStyler;
import com.zenvivel.fls.config.AppPrefs;
import com.umeng.analytics.MobclickAgent;

/**
 * Setup checklist. completedCount counts finished steps and is saved to AppPrefs, which
 * MainActivity reads for its summary text.
 */
public class InitSettingActivity extends Activity implements View.OnClickListener {

	private RelativeLayout closeLockscreenLayout;
	private RelativeLayout allowShowWindowLayout;
	private RelativeLayout trustedAutostartLayout;
	private RelativeLayout notificationPermissionLayout;
	private ImageView closeLockscreenImage;
	private ImageView allowShowWindowImage;
	private ImageView trustedAutostartImage;
	private ImageView notificationPermissionImage;
	private ImageButton backButton;
	private Button completeButton;
	private int completedCount;
	/**
	 * Passed to GuideNavigator for the system-lockscreen row and for styling the complete button.
	 */
	private Boolean strongMode;
	private RelativeLayout initSettingLayout;
	private View view01;
	private View view02;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_init_setting);
		closeLockscreenLayout=(RelativeLayout) findViewById(R.id.close_system_lockscreen_init_layout);
		closeLockscreenImage=(ImageView) findViewById(R.id.close_system_lockscreen_init_imageview);
		allowShowWindowLayout=(RelativeLayout) findViewById(R.id.allow_show_window_init_layout);
		allowShowWindowImage=(ImageView) findViewById(R.id.allow_show_window_init_imageview);
		trustedAutostartLayout=(RelativeLayout) findViewById(R.id.trusted_application_autostart_init_layout);
		trustedAutostartImage=(ImageView) findViewById(R.id.trusted_application_autostart_init_imageview);
		notificationPermissionLayout=(RelativeLayout) findViewById(R.id.open_notification_permission_init_layout);
		notificationPermissionImage=(ImageView) findViewById(R.id.open_notification_permission_init_imageview);
		view01=findViewById(R.id.view_01);
		view02=findViewById(R.id.view_02);
		backButton=(ImageButton) findViewById(R.id.initsetting_back);
		completeButton=(Button) findViewById(R.id.init_setting_complete_two);
		initSettingLayout=(RelativeLayout) findViewById(R.id.init_setting_layout);
		
		closeLockscreenLayout.setOnClickListener(this);
		allowShowWindowLayout.setOnClickListener(this);
		trustedAutostartLayout.setOnClickListener(this);
		notificationPermissionLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		
		// strongMode holds DeviceCompat.needsPermissionGuide(). When it is true, the pop-up window and
		// autostart rows and their dividers are shown.
		strongMode=DeviceCompat.needsPermissionGuide();
		
		if(strongMode){
			allowShowWindowLayout.setVisibility(View.VISIBLE);
			trustedAutostartLayout.setVisibility(View.VISIBLE);
			view01.setVisibility(View.VISIBLE);
			view02.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// onResume runs after onStart, so this zeroes the count onStart just built. The value
		// already saved in AppPrefs is unaffected.
		completedCount=0;
		if(initSettingLayout!=null){
			LayoutStyler.applyStyle(initSettingLayout, this);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.initsetting_back:
			Intent backintent=new Intent(this,SettingMainActivity.class);
			startActivity(backintent);
			ActivityFinisher.animateBack(this);
			finish();
			break;
		case R.id.close_system_lockscreen_init_layout:
			// strongMode is passed through, so the navigator can pick a different route per
			// device.
			GuideNavigator.openSystemLockscreen(strongMode, this);
			break;
		case R.id.allow_show_window_init_layout:
			GuideNavigator.openWindowSettings(this);
			break;
		case R.id.trusted_application_autostart_init_layout:
			GuideNavigator.openAutostart(this);
			break;
		case R.id.open_notification_permission_init_layout:
			// Only changes the image. It neither saves a flag nor changes completedCount.
			notificationPermissionImage.setImageResource(R.drawable.selected);
			break;
		// Leaves the same way as Back, returning to SettingMainActivity.
		case R.id.init_setting_complete_two:
			Intent intent=new Intent(this,SettingMainActivity.class);
			startActivity(intent);
			ActivityFinisher.animateBack(this);
			this.finish();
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
		// The count starts from 0: the field's default on the first start, and onResume's reset
		// before every later start. Each finished step adds 1 and saves the running total.
		if(AppPrefs.isCloseLockscreenDone(this)){//若关闭系统锁屏开启状态为选中
			closeLockscreenImage.setImageResource(R.drawable.selected);
			completedCount++;
			AppPrefs.setStepCount(this, completedCount);
		}
			
		if(AppPrefs.isAllowWindowDone(this)){//若允许弹出窗口权限开启状态为选中
			allowShowWindowImage.setImageResource(R.drawable.selected);
			completedCount++;
			AppPrefs.setStepCount(this, completedCount);
		}
			
		if(AppPrefs.isAutostartDone(this)){//若系统信任应用自启开启状态为选中
			trustedAutostartImage.setImageResource(R.drawable.selected);
			completedCount++;
			AppPrefs.setStepCount(this, completedCount);
		}
		
		// For example, with strongMode false and only the lockscreen step done, the count is 1 + 2
		// = 3. With none done, it is 2.
		if(!strongMode){
			completedCount+=2;
			AppPrefs.setStepCount(this, completedCount);//允许弹窗和信任自启无需开启
		}
		// Saved again here, so a total that fell since the last start is stored too.
		AppPrefs.setStepCount(this, completedCount);
			
		// Null-checked because the button comes from findViewById.
		if(completeButton!=null)
			GuideNavigator.updateCompleteButton(completeButton, strongMode, completedCount, this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same route as the back button and the complete button. It returns false even after
		// navigating.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){  
			Intent intent=new Intent(this,SettingMainActivity.class);
			startActivity(intent);
			ActivityFinisher.animateBack(this);
			finish();
           
        } 	
		return false;
	}
}
