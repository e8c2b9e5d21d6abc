/*
 * Maps the disclaimer page's load lifecycle onto the status display of the owning
 * GuessDisclaimerFragment's CustomWebView. A page start shows loading, a finish hides the status,
 * and an error shows the error view. Each callback also logs the current method name together with
 * the URL or the error text.
 */
package com.netease.xone.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.MethodTrace;
import com.netease.log.Logger;

class DisclaimerWebViewClient extends WebViewClient {
	
	final GuessDisclaimerFragment fragment;
	
	DisclaimerWebViewClient(GuessDisclaimerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Logger.log(fragment.TAG, MethodTrace.getCurrentMethodName() + description);
		// The fragment clears webView in onDestroy, so callbacks that arrive after that only log.
		if (fragment.webView != null) {
			fragment.webView.showError();
		}
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		Logger.log(fragment.TAG, MethodTrace.getCurrentMethodName() + url);
		if (fragment.webView != null) {
			fragment.webView.hideStatus();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.log(fragment.TAG, MethodTrace.getCurrentMethodName() + url);
		if (fragment.webView != null) {
			fragment.webView.showLoading();
		}
	}
}
