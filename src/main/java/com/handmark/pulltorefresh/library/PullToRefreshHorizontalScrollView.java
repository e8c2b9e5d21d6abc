package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class PullToRefreshHorizontalScrollView extends PullToRefreshBase<HorizontalScrollView> {

	public PullToRefreshHorizontalScrollView(Context context) {
		super(context);
	}

	public PullToRefreshHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected HorizontalScrollView createRefreshableView(Context context, AttributeSet attrs) {
		HorizontalScrollView scrollView = new InternalHorizontalScrollViewSDK9(this, context, attrs);
		scrollView.setId(View.NO_ID);
		return scrollView;
	}

	@Override
	public Orientation getScrollOrientation() {
		return Orientation.HORIZONTAL;
	}

	@Override
	public boolean isReadyForPullStart() {
		return refreshableView.getScrollX() == 0;
	}

	@Override
	public boolean isReadyForPullEnd() {
		View child = refreshableView.getChildAt(0);
		// With no child there is nothing to scroll, so the end counts as reached. Example: a child
		// 1200 wide in a view 400 wide reaches the end at scrollX 800.
		return child == null || refreshableView.getScrollX() >= child.getWidth() - refreshableView.getWidth();
	}
}
