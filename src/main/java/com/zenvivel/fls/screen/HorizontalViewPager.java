/*
 * A pager that can be stopped from intercepting touch events. While interception is off, gestures
 * go on to the child views; setInterceptEnabled switches a flag that is checked on every intercept
 * call.
 */
package com.zenvivel.fls.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HorizontalViewPager extends BoundViewPager{

	private boolean interceptEnabled=true;
	
	public HorizontalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalViewPager(Context context) {
		super(context);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With the flag off, the gesture is never claimed here and the parent class never sees it.
		if(!interceptEnabled) return false;
		return super.onInterceptTouchEvent(ev);
	}
	
	public final void setInterceptEnabled(boolean enabled) {
		interceptEnabled = enabled;
	}

}
