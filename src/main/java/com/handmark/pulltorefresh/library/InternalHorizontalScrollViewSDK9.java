/*
 * A HorizontalScrollView that reports each overscroll to its owning
 * PullToRefreshHorizontalScrollView through OverscrollHelper. overScrollBy lets the framework
 * scroll first, then passes along the deltas, the current offsets and a scroll range it computes
 * itself, and returns the framework's result unchanged.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * The actual implementation of the {@link android.widget.HorizontalScrollView} used by {@link PullToRefreshHorizontalScrollView}.
 */
@TargetApi(9)
final class InternalHorizontalScrollViewSDK9 extends HorizontalScrollView {

	final PullToRefreshHorizontalScrollView parent;

	public InternalHorizontalScrollViewSDK9(PullToRefreshHorizontalScrollView parent, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.parent = parent;
	}

	private int getScrollRange() {
		int scrollRange = 0;
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			// Child width minus the padded inner width, never below 0: a 1200-wide child in a
			// 500-wide view with 10 px padding on each side gives 720, and no child gives 0.
			scrollRange = Math.max(0, child.getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
		}
		return scrollRange;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxOverScrollY, isTouchEvent);

		// Does all of the hard work...
		OverscrollHelper.overScrollWithDefaults(parent, deltaX, scrollX, deltaY, scrollY, getScrollRange(), isTouchEvent);

		return returnValue;
	}
}
