/*
 * Clears the activity's updating flag on every return, whatever the result code or response, so no
 * outcome leaves it set.
 */
package com.zenvivel.fls.settings;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Ends HelpAndFeedbackActivity's version check on any result.
 */
public class VersionUpdateListener implements UmengUpdateListener {
	private final HelpAndFeedbackActivity activity;

	public VersionUpdateListener(HelpAndFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int result, UpdateResponse info) {
		activity.updating = false;
	}
}
