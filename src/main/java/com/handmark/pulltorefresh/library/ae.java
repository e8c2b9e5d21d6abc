package com.handmark.pulltorefresh.library;

import android.webkit.WebView;

final class ae implements p<WebView> {

	@Override
	public void a(PullToRefreshBase<WebView> refreshView) {
		// Reloads the page currently shown in the wrapped WebView.
		WebView webView = refreshView.f();
		webView.reload();
	}

}
