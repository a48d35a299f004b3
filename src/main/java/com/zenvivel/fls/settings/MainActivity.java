/*
 * The settings home. onCreate binds the entries, requests an update check, either starts the
 * first-run guide or hides its overlay, and initializes LockScreenApp. onResume rebuilds every
 * summary from AppPrefs and PasswordState and, when asked, shows the guide overlay for 2 s. The
 * static exitPending flag lets Back exit only on a second press within 2 s. The delayed handler
 * message, onResume and any click all clear it.
 */
package com.zenvivel.fls.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.LockScreenApp;
import com.zenvivel.fls.common.util.ActivityFinisher;
import com.zenvivel.fls.common.util.DeviceCompat;
import com.zenvivel.fls.common.util.LayoutStyler;
import com.zenvivel.fls.config.AppPrefs;
import com.zenvivel.fls.settings.extend.FunctionToolsActivity;
import com.zenvivel.fls.settings.guide.InitGuideActivity;
import com.zenvivel.fls.settings.pwd.PasswordState;
import com.zenvivel.fls.settings.pwd.SettingPinCodeChangeActivity;
import com.zenvivel.fls.settings.wallpaper.SetWallpaperActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

/**
 * Settings home. Most entries start another screen and finish this one; those screens return by
 * starting SettingMainActivity.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	
	private RelativeLayout mainLayout;
	private ToggleButton lockToggle;
	/**
	 * Static, so it is shared by all instances of this screen.
	 */
	static boolean exitPending = false;
	
	private RelativeLayout setPasswordLayout;
	private RelativeLayout landscapingLayout;
	private RelativeLayout initSettingLayout;
	private RelativeLayout moreSettingLayout;
	private RelativeLayout functionExpandLayout;
	RelativeLayout guideLayout;
	private Button feedbackButton;
	private AlertDialog feedbackDialog;
	private boolean lockEnabled;
	private TextView initSettingText;
	private TextView setPasswordText;
	private TextView setPasswordSummary;
	private Boolean guideRequired;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requests an update check on every creation of this screen.
		UmengUpdateAgent.update(this);
		setContentView(R.layout.activity_main);
		mainLayout=(RelativeLayout) findViewById(R.id.main_layout);
		lockToggle=(ToggleButton) findViewById(R.id.startlock_toggle);
		setPasswordLayout=(RelativeLayout) findViewById(R.id.setpassword_layout);
		setPasswordSummary=(TextView)findViewById(R.id.setpassword_sub);
		landscapingLayout=(RelativeLayout) findViewById(R.id.lockscreen_landscaping_layout);
		initSettingLayout=(RelativeLayout) findViewById(R.id.initsetting_layout);
		moreSettingLayout=(RelativeLayout) findViewById(R.id.more_setting);
		functionExpandLayout=(RelativeLayout) findViewById(R.id.function_expand);
		initSettingText=(TextView) findViewById(R.id.initsetting_textView);
		guideLayout=(RelativeLayout) findViewById(R.id.guide_frameLayout);
		setPasswordText=(TextView) findViewById(R.id.setpassword_textView);
			
		lockToggle.setOnClickListener(this);
		setPasswordLayout.setOnClickListener(this);
		landscapingLayout.setOnClickListener(this);
		initSettingLayout.setOnClickListener(this);
		moreSettingLayout.setOnClickListener(this);
		functionExpandLayout.setOnClickListener(this);
		initSettingText.setOnClickListener(this);
		guideLayout.setOnClickListener(this);
		
		// When the guide is required, InitGuideActivity starts on top and this screen stays open.
		// Otherwise the flag is stored as false and the overlay is hidden.
		guideRequired=AppPrefs.isGuideRequired(this);
		if(guideRequired){
			Intent intent=new Intent(this,InitGuideActivity.class);
			startActivity(intent);
		}else{
			AppPrefs.setGuideRequired(this, Boolean.valueOf(false));
			hideGuide();
		}
		// Called again in every onResume.
		LockScreenApp.initialize(getApplicationContext());
		
	}
	
	/**
	 * Created without a Looper, so it uses the looper of the creating thread. Any message clears
	 * the exit state.
	 */
	Handler exitHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			exitPending = false;
		}

	};

	/**
	 * The first Back shows a toast and schedules a reset in 2000 ms. A second Back before then
	 * finishes the screen. For example, presses at 0 s and 1.5 s exit, while presses at 0 s and
	 * 2.5 s show the toast again. Back returns false; other keys go to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!exitPending) {
				exitPending = true;
				Toast.makeText(getApplicationContext(), R.string.exit,
						Toast.LENGTH_SHORT).show();
				exitHandler.sendEmptyMessageDelayed(0, 2000);// 两秒内若无事件，取消状态
			} else {
				finish();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		LockScreenApp.initialize(getApplicationContext());
		
		MobclickAgent.onResume(this);
		LayoutStyler.applyStyle(mainLayout, this);
		
		setPasswordSummary.setText(PasswordState.isPasswordSet()?getString(R.string.digitalpassword)
				: getString(R.string.setpasswordsecurity));
		
		//初始设置状态显示
		switch (AppPrefs.getStepCount(this)) {
		case 0:
			if(DeviceCompat.needsPermissionGuide()){
				initSettingText.setText(R.string.short3);
			}else{
				initSettingText.setText(R.string.short1);
			}
			break;
		case 1:
			initSettingText.setText(R.string.short2);
			break;
		case 2:
			initSettingText.setText(R.string.short1);
			break;
		case 3:
			initSettingText.setText(R.string.ok);
			break;
		}
		
		//根据服务开启判断按钮显示状态
		lockEnabled=AppPrefs.isStartLockEnabled(this);
		if(lockEnabled){
			lockToggle.setBackgroundResource(R.drawable.open);
		}else{
			lockToggle.setBackgroundResource(R.drawable.close);
		}
		
		//密码设置状态显示
		setPasswordText.setText(PasswordState.isPasswordSet()?getString(R.string.setting)
				: getString(R.string.unsetting));
		

		//引导页
		if(AppPrefs.isGuideVisible(this)){
			guideLayout.setVisibility(View.VISIBLE);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					hideGuide();
				}
			}, 2000);
		}
		
		// Returning to this screen cancels any half-finished double-press exit.
		exitPending = false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// Any click cancels a pending exit, so Back then has to be pressed twice again.
		exitPending = false;
		switch (v.getId()) {
		case R.id.startlock_toggle:
			// checked is the new state, the inverse of the saved one. Turning the lock off also
			// shows a dialog with a feedback button. The new state is then saved, the toggle
			// redrawn and LockScreenApp updated.
			boolean checked= !AppPrefs.isStartLockEnabled(getApplicationContext());
			if(!checked){
				AlertDialog.Builder builder=new AlertDialog.Builder(this);
				View view=MainActivity.this.getLayoutInflater().inflate(R.layout.start_lockscreen_customdialog, null);
				feedbackDialog=builder.create();
				feedbackDialog.show();
				// The custom view is set on the dialog window after show().
				feedbackDialog.getWindow().setContentView(view);
				feedbackDialog.setCanceledOnTouchOutside(true);//点击消失
				feedbackButton=(Button) view.findViewById(R.id.feedback);
				// Its clicks come back to this method under the R.id.feedback case.
				feedbackButton.setOnClickListener(this);
			}
			
			AppPrefs.setStartLockEnabled(getApplicationContext(), checked);
			lockToggle.setBackgroundResource(checked ?  R.drawable.open : R.drawable.close);
			LockScreenApp.updateLockScreen(this, checked,false);
			
			break;
		case R.id.setpassword_layout:
			// A set password opens the change flow; otherwise the add flow opens with the "add"
			// argument.
			if(PasswordState.isPasswordSet()){
				SettingPinCodeChangeActivity.start(this, false, true, true, "");
			}else{
				SettingPinCodeChangeActivity.start(this, true, false, false, "add");
			}
			ActivityFinisher.animateForward(this);
			finish();
			break;
		case R.id.lockscreen_landscaping_layout:
			Intent landscapingIntent=new Intent(this,SetWallpaperActivity.class);
			startActivity(landscapingIntent);
			ActivityFinisher.animateForward(this);
			finish();
			break;
		case R.id.initsetting_layout:
			// The explicit class, SettingInitActivity, picks the target. The action string only
			// travels along as data on the intent.
			Intent initIntent=new Intent("android.intent.action.FunctionSettingActivity.initsetting",null
					,this,SettingInitActivity.class);
			startActivity(initIntent);
			ActivityFinisher.animateForward(this);
			finish();
			break;
		case R.id.function_expand:
			Intent expandIntent=new Intent(this, FunctionToolsActivity.class);
			// Tells FunctionToolsActivity that it was opened from this screen.
			expandIntent.putExtra("is_main_jump", true);
			startActivity(expandIntent);
			ActivityFinisher.animateForward(this);
			finish();
			break;
		case R.id.more_setting:
			// Sends the lockscreen_locked broadcast before the more-settings screen opens.
			sendBroadcast(new Intent("android.zenvivel.intent.action.lockscreen_locked"));
			Intent moreIntent=new Intent(this,SettingMoreActivity.class);
			startActivity(moreIntent);
			ActivityFinisher.animateForward(this);
			finish();
			break;
		case R.id.guide_frameLayout:
			hideGuide();
			break;
		// Only reachable from the dialog's button, so feedbackDialog has been assigned by the time
		// this runs.
		case R.id.feedback:
			new FeedbackAgent(this).startFeedbackActivity();
			feedbackDialog.dismiss();
			break;
		}
		
	}

	/**
	 * Called from onCreate, from the overlay's click and from the 2-second timer, so it may run
	 * more than once.
	 */
	private void hideGuide(){
		guideLayout.setVisibility(View.GONE);
		AppPrefs.setGuideShown(getApplicationContext(), false);
	}
	
}
