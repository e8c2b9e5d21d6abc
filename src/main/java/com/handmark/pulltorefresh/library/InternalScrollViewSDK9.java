/*
 * A ScrollView whose overScrollBy keeps the framework's result and, after that, reports the
 * deltas, the offsets and a vertical range it computes itself to OverscrollHelper for the owning
 * PullToRefreshScrollView.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * The actual implementation of the {@link android.widget.ScrollView} used by {@link PullToRefreshScrollView}.
 */
@TargetApi(9)
final class InternalScrollViewSDK9 extends ScrollView {

	final PullToRefreshScrollView parent;

	public InternalScrollViewSDK9(PullToRefreshScrollView parent, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.parent = parent;
	}

	private int getScrollRange() {
		int scrollRange = 0;
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			// Child height minus the padded inner height, never below 0: a 2000-tall child in an
			// 800-tall view with no padding gives 1200.
			scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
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
