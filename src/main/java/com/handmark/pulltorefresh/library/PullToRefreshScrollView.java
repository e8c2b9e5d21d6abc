package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		ScrollView scrollView = new InternalScrollViewSDK9(this, context, attrs);
		scrollView.setId(View.NO_ID);
		return scrollView;
	}

	@Override
	public Orientation getScrollOrientation() {
		return Orientation.VERTICAL;
	}

	@Override
	public boolean isReadyForPullStart() {
		return refreshableView.getScrollY() == 0;
	}

	@Override
	public boolean isReadyForPullEnd() {
		View child = refreshableView.getChildAt(0);
		// With no child there is nothing to scroll, so the end counts as reached. Example: a child
		// 2000 high in a view 800 high reaches the end at scrollY 1200.
		return child == null || refreshableView.getScrollY() >= child.getHeight() - refreshableView.getHeight();
	}
}
