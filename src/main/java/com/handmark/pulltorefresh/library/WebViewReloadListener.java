/*
 * Answers a pull-to-refresh on a WebView by reloading the page it currently shows.
 */
package com.handmark.pulltorefresh.library;

import android.webkit.WebView;

final class WebViewReloadListener implements OnRefreshListener<WebView> {

	@Override
	public void onRefresh(PullToRefreshBase<WebView> refreshView) {
		WebView webView = refreshView.getRefreshableView();
		webView.reload();
	}

}
