/*
 * WebViewClient for BrowserFragment that reflects page events on the fragment's CustomWebView. A
 * page start shows loading, and a finish or an error replaces it with a hidden status or an error
 * view. After each event it refreshes the nav buttons.
 */
package com.netease.xone.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.log.Logger;

import app.util.MethodTrace;

class PageWebViewClient extends WebViewClient {

	final BrowserFragment outer;

	PageWebViewClient(BrowserFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Logger.log(outer.TAG, MethodTrace.getCurrentMethodName()+url);
		// webView is null once the fragment is destroyed. updateNavButtons does its own null
		// check.
		if (outer.webView != null) {
			outer.webView.hideStatus();
		}
		outer.updateNavButtons();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.log(outer.TAG, MethodTrace.getCurrentMethodName()+url);
		if (outer.webView != null) {
			outer.webView.showLoading();
		}
		outer.updateNavButtons();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		Logger.log(outer.TAG, MethodTrace.getCurrentMethodName()+description);
		if (outer.webView != null) {
			outer.webView.showError();
		}
		outer.updateNavButtons();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Leaves navigation to the default behaviour.
		return super.shouldOverrideUrlLoading(view, url);
	}

}
