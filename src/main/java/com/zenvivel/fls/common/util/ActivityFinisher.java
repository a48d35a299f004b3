/*
 * Wraps overridePendingTransition with platform animations: a fade for forward moves, a slide from
 * the left for back moves. Call it right after startActivity or finish for it to apply.
 */
package com.zenvivel.fls.common.util;

import android.app.Activity;

/**
 * Screen change animations.
 */
public class ActivityFinisher {

	public static void animateForward(Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public static void animateBack(Activity activity) {
		activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	public static void afterFinish(Activity activity) {
		animateBack(activity);
	}
}
