/*
 * Shows one hint section of the guide layout, picked by the launching intent's action string, and
 * closes when onclick is called. A null action, or one matching none of the six, leaves every
 * section as the layout defines it.
 */
package com.zenvivel.fls.settings.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.flashlockscreen.R;
import com.umeng.analytics.MobclickAgent;

public class GuideActivity extends Activity {
	private TextView selectNothingView; // 选择不要锁屏的设计
	private LinearLayout showLayout; // 允许锁屏显示的设置
	private LinearLayout closeSystemLayout; // 关闭系统锁屏（小米用户）
	private LinearLayout trustAutostartLayout; // 可信任程序自启动
	private LinearLayout trustAutostartLayoutV5; // 可信任程序自启动（v5）
	private LinearLayout showLayoutV5; // 允许锁屏显示（v5）
	private String actionName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);

		selectNothingView = (TextView) findViewById(R.id.select_nothing_textView);
		showLayout = (LinearLayout) findViewById(R.id.show_layout);
		closeSystemLayout = (LinearLayout) findViewById(R.id.close_system_lockscreen_layout);
		trustAutostartLayout = (LinearLayout) findViewById(R.id.trust_application_autostart_layout);
		trustAutostartLayoutV5 = (LinearLayout) findViewById(R.id.trust_application_autostart_layout_v5);
		showLayoutV5 = (LinearLayout) findViewById(R.id.show_layout_v5);

		Intent intent = getIntent();
		actionName = intent.getAction();
		// Exactly one branch can match, so at most one section is made visible here.
		if (actionName != null) {
			if (actionName
					.equals("android.intent.action.initSettingActivity.closeSystemLockscreen")) { // 选择不要锁屏的设计
				selectNothingView.setVisibility(View.VISIBLE);
			} else if (actionName
					.equals("android.intent.action.initSettingActivity.closeSystemLockscreen_xiaomi")) { // 关闭系统锁屏（小米用户）
				closeSystemLayout.setVisibility(View.VISIBLE);
			} else if (actionName
					.equals("android.intent.action.initSettingActivity.allowShowWindow")) { // 允许锁屏显示的设置
				showLayout.setVisibility(View.VISIBLE);
			} else if (actionName
					.equals("android.intent.action.initSettingActivity.trustedApplicationAutostart")) { // 可信任程序自启动
				trustAutostartLayout.setVisibility(View.VISIBLE);
			} else if (actionName
					.equals("android.intent.action.initSettingActivity.trustedApplicationAutostart_v5")) { // 可信任程序自启动（v5）
				trustAutostartLayoutV5.setVisibility(View.VISIBLE);
			} else if (actionName
					.equals("android.intent.action.initSettingActivity.allowShowWindow_v5")) { // 允许锁屏显示（v5）
				showLayoutV5.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Any view wired to this handler only closes the guide, whatever was clicked.
	 */
	public void onclick(View view) {
		finish();
	}
}
