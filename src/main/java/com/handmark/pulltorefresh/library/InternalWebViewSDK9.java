/*
 * A WebView whose overScrollBy keeps the framework's result and then calls
 * OverscrollHelper.overScroll for the owning PullToRefreshWebView. It passes a range derived from
 * the rendered content, along with the fixed axis and factor constants below.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The actual implementation of the {@link android.webkit.WebView} used by {@link PullToRefreshWebView}.
 * 
 */
@TargetApi(9)
final class InternalWebViewSDK9 extends WebView {

	static final float SCROLL_FACTOR = 1.5f;
	static final int SCROLL_AXIS = 2;

	final PullToRefreshWebView parent;

	public InternalWebViewSDK9(PullToRefreshWebView parent, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.parent = parent;
	}

	private int getScrollRange() {
		float contentHeight = parent.refreshableView.getContentHeight();
		float webviewScale = parent.refreshableView.getScale();
		// The content height is scaled and floored before the padded view height is subtracted:
		// content of 1000 at scale 1.5 in a 600-high view with no padding gives 900, and content
		// shorter than the view gives 0.
		return (int) Math.max(0, Math.floor(contentHeight * webviewScale) - (getHeight() - getPaddingBottom() - getPaddingTop()));
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxOverScrollY, isTouchEvent);

		// Does all of the hard work...
		OverscrollHelper.overScroll(parent, deltaX, scrollX, deltaY, scrollY, getScrollRange(), SCROLL_AXIS, SCROLL_FACTOR,
				isTouchEvent);

		return returnValue;
	}
}
