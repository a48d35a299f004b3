/*
 * Starts a view property animation of alpha to 1 or 0 and translationY to the offset, after the
 * delay; visibility is left unchanged.
 */
package com.zenvivel.fls.global.utils;

import android.view.View;

/**
 * Fades a view in or out.
 */
public class Animator {
	private final View target;

	public Animator(View target) {
		this.target = target;
	}

	public void animate(boolean show, int duration, float translationY, int delay) {
		target.animate().alpha(show ? 1f : 0f).translationY(translationY).setDuration(duration).setStartDelay(delay);
	}
}
