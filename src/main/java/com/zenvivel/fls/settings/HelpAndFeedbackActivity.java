/*
 * A hub for version checks, usage help and feedback. onCreate binds the rows and sends their
 * clicks to onClick, which switches on the view id. MobclickAgent's onResume and onPause calls
 * bracket each visible session. A version check first tests the network, then forces an
 * UmengUpdateAgent check and installs a VersionUpdateListener, which onDestroy clears.
 */
package com.zenvivel.fls.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.common.util.ActivityFinisher;
import com.zenvivel.fls.common.util.LayoutStyler;
import com.zenvivel.fls.common.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

/**
 * Help and feedback hub: version check, usage help and feedback. Back starts SettingMainActivity and
 * finishes this screen.
 */
public class HelpAndFeedbackActivity extends Activity implements View.OnClickListener {
	private ImageButton backButton;
	private RelativeLayout versionUpdateLayout;
	private RelativeLayout usingHelpLayout;
	private RelativeLayout reportProblemLayout;
	private RelativeLayout helpFeedbackLayout;
	private TextView versionText;
	/**
	 * Set to true just before a forced update check starts.
	 */
	boolean updating;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_and_feedback);
		backButton=(ImageButton) findViewById(R.id.help_and_feedback_back);
		versionUpdateLayout=(RelativeLayout) findViewById(R.id.version_update_layout);
		usingHelpLayout=(RelativeLayout) findViewById(R.id.usinghelp_layout);
		reportProblemLayout=(RelativeLayout) findViewById(R.id.reportproblem_layout);
		helpFeedbackLayout=(RelativeLayout) findViewById(R.id.help_feedback_layout);
		
		versionText=(TextView) findViewById(R.id.now_version);
	
		// If the package lookup fails, the label shows the prefix followed by an empty version.
		versionText.setText("当前版本："+getVersionName());
		
		backButton.setOnClickListener(this);
		versionUpdateLayout.setOnClickListener(this);
		usingHelpLayout.setOnClickListener(this);
		reportProblemLayout.setOnClickListener(this);

	
	}
	
	/**
	 * 获取应用的版本名
	 */
	private String getVersionName() {
		String versionName="";
		try {
			PackageInfo info=this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			versionName=info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// helpFeedbackLayout is only styled. It has no click listener, so onClick has no case for
		// it.
		LayoutStyler.applyStyle(helpFeedbackLayout, this);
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
		// Only the back button and three of the rows are registered, so only these four ids can
		// arrive here.
		switch (v.getId()) {
		case R.id.help_and_feedback_back:
			Intent backintent=new Intent(this,SettingMainActivity.class);
			startActivity(backintent);
			ActivityFinisher.animateBack(this);
			finish();
			break;
		case R.id.usinghelp_layout:
			Intent intent=new Intent(this,HelpActivity.class);
			startActivity(intent);
			ActivityFinisher.animateForward(this);
			// Finishes itself. Back from HelpActivity starts SettingMoreActivity.
			finish();
			break;
		case R.id.reportproblem_layout:
			// Opens the feedback screen on top of this one without finishing it.
			new FeedbackAgent(this).startFeedbackActivity();
			break;
		case R.id.version_update_layout:
			// With no network, it shows a toast and returns before updating is set or any check
			// starts.
			if(!NetworkUtils.isNetworkAvailable(this)){
				Toast.makeText(this, R.string.net_unusual, Toast.LENGTH_SHORT).show();
				return;
			}
			updating=true;
            UmengUpdateAgent.forceUpdate(this);
            UmengUpdateAgent.setUpdateListener(new VersionUpdateListener(this));
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores auto-repeats. It returns false even after navigating.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){  
			Intent intent=new Intent(this,SettingMainActivity.class);
			startActivity(intent);
			ActivityFinisher.animateBack(this);
			finish();
           
        } 	
		return false;
	}
}
