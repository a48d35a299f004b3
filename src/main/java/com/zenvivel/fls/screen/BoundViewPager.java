/*
 * Lays children out one page width apart and shows a page by scrolling the group itself, so page n
 * sits at scrollX n × width. It takes a gesture from its children once a move passes the touch
 * slop and is wider than tall. Moves then scroll by the finger's delta. On release it picks a page
 * through setCurrentPage, which animates for 250 ms and reports 'm' and 't' to the listener.
 */
package com.zenvivel.fls.screen;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A horizontal pager: its children are pages side by side, a drag moves between them and a release
 * settles on the nearest one.
 */
public class BoundViewPager extends ViewGroup {

	public interface PageListener {
		/** dir 1 toward page 0, 2 away from it; state 'n' moving, 'm' a page selected, 't' settled. */
		void onPageScroll(int dir, char state, int page);
	}

	private PageListener listener;
	private int currentPage;
	private int dir;
	private float lastX, downX, downY;
	private boolean dragging;
	private final int touchSlop;

	public BoundViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public BoundViewPager(Context context) {
		this(context, null);
	}

	public void setPageListener(PageListener listener) {
		this.listener = listener;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Children are measured to exactly the pager's size, so each page fills it.
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(w, h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * w, 0, (i + 1) * w, b - t);
		}
		// Re-applied after every layout so the offset follows a new width.
		scrollTo(currentPage * w, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
			downY = ev.getY();
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop
				&& Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
			dragging = true;
		}
		// Once this is true, the rest of the gesture goes to onTouchEvent; short or vertical moves
		// stay with the children.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int w = getWidth();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = lastX - ev.getX();
			lastX = ev.getX();
			// E.g. 3 pages of 1080 px keep the scroll within 0..2160.
			int x = (int) Math.max(0, Math.min((getChildCount() - 1) * w, getScrollX() + dx));
			if (x != getScrollX()) {
				dir = x < getScrollX() ? 1 : 2;
				scrollTo(x, 0);
				if (listener != null) listener.onPageScroll(dir, 'n', currentPage);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Dragging past a third of a page moves one page, never more per release. E.g. at
			// width 1080, an offset of 400 (over 360) goes forward and 300 snaps back.
			int offset = getScrollX() - currentPage * w;
			setCurrentPage(currentPage + (offset > w / 3 ? 1 : offset < -w / 3 ? -1 : 0), true);
			return true;
		}
		return false;
	}

	public void setCurrentPage(final int page, boolean smooth) {
		if (page != currentPage) {
			// 'm' fires only on a real change; calling with the current page still settles and
			// sends 't'.
			dir = page < currentPage ? 1 : 2;
			currentPage = page;
			if (listener != null) listener.onPageScroll(dir, 'm', page);
		}
		int target = page * getWidth();
		if (!smooth || target == getScrollX()) {
			scrollTo(target, 0);
			if (listener != null) listener.onPageScroll(dir, 't', page);
			return;
		}
		ValueAnimator anim = ValueAnimator.ofInt(getScrollX(), target).setDuration(250);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo((Integer) animation.getAnimatedValue(), 0);
				// 't' is sent once, on the frame where the fraction reaches 1.
				if (animation.getAnimatedFraction() == 1f && listener != null) listener.onPageScroll(dir, 't', page);
			}
		});
		anim.start();
	}
}
