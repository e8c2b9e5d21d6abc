package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * Pull-to-refresh WebView: a pull reloads the page, and the refresh ends when the page has loaded.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView(Context context) {
		super(context);
		// init runs after super so that refreshableView already exists when the chrome client is
		// set on it.
		init();
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOnRefreshListener(new WebViewReloadListener());
		refreshableView.setWebChromeClient(new WebViewCompleteChromeClient(this));
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		WebView webView = new InternalWebViewSDK9(this, context, attrs);
		webView.setId(View.NO_ID);
		return webView;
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
		// getContentHeight is unscaled, so it is multiplied by the zoom scale. Example: content
		// 1000 at scale 1.5 is 1500 pixels, so an 800 high view is at the end from scrollY 700.
		return refreshableView.getScrollY() >= Math.floor(refreshableView.getContentHeight() * refreshableView.getScale()) - refreshableView.getHeight();
	}
}
