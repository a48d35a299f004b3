/*
 * Locks the screen at once when LockScreenAdmin is an active device admin. In every case it then
 * opens the system prompt to add that admin, with the lock_screen_tips explanation, and finishes.
 * onActivityResult finishes as well.
 */
package com.zenvivel.fls.settings.extend.quicklock;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvivel.flashlockscreen.R;

public class QuickLockActivity extends Activity { 

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    DevicePolicyManager policyManager = (DevicePolicyManager)getSystemService(
	                              Context.DEVICE_POLICY_SERVICE);
	    ComponentName comName = new ComponentName(this, LockScreenAdmin.class); 

	    boolean admin = policyManager.isAdminActive(comName);
	    if (admin) {
	        // lockNow runs only with an active admin. The admin prompt below is started either
	        // way.
	        policyManager.lockNow();
	    }
	    String explanation = getString(R.string.lock_screen_tips);
	    Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
	    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, comName);
	    intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, explanation); 
	    // Request code 1 is not checked in onActivityResult, which finishes for any result.
	    startActivityForResult(intent, 1);
	    
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
