/*
 * Ends the owning PullToRefreshWebView's refresh once page load progress reaches 100; any lower
 * progress value is ignored.
 */
package com.handmark.pulltorefresh.library;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewCompleteChromeClient extends WebChromeClient {

	final PullToRefreshWebView parent;

	WebViewCompleteChromeClient(PullToRefreshWebView parent) {
		this.parent = parent;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			parent.onRefreshComplete();
		}
	}
}
