/*
 * A ListView subclass that, after the framework handles an overscroll, passes the deltas and
 * offsets to OverscrollHelper.overScrollWithFriction for its PullToRefreshListView and returns the
 * framework's result.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

/**
 * The actual implementation of the {@link android.widget.ListView} used by {@link PullToRefreshListView}.
 */
@TargetApi(9)
final class InternalListViewSDK9 extends PullToRefreshListView.InternalListView {

	final PullToRefreshListView parent;

	public InternalListViewSDK9(PullToRefreshListView parent, Context context, AttributeSet attrs) {
		// InternalListView is an inner class of PullToRefreshListView, so its constructor needs an
		// enclosing instance, and parent.super supplies it.
		parent.super(context, attrs);
		this.parent = parent;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxOverScrollY, isTouchEvent);

		// Does all of the hard work...
		OverscrollHelper.overScrollWithFriction(parent, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

		return returnValue;
	}
}
