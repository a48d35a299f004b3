/*
 * A help page that applies the shared layout style on each resume and sends Back to
 * SettingMoreActivity.
 */
package com.zenvivel.fls.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.common.util.ActivityFinisher;
import com.zenvivel.fls.common.util.LayoutStyler;

/**
 * Help page. Back, by button or key, opens SettingMoreActivity and finishes this one.
 */
public class HelpActivity extends Activity {

	private ImageButton backButton;
	private RelativeLayout helpLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		backButton=(ImageButton) findViewById(R.id.help_back);
		helpLayout=(RelativeLayout) findViewById(R.id.help_layout);
		
		backButton.setOnClickListener(new BackClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the style is re-applied each time the page returns to the
		// front.
		LayoutStyler.applyStyle(helpLayout, this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores auto-repeats from a held key. The method returns false even
		// after it handles Back.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){  
			Intent intent=new Intent(this,SettingMoreActivity.class);
			startActivity(intent);
			ActivityFinisher.animateBack(this);
			finish();
           
        } 	
		return false;
	}
}
