/*
 * WebChromeClient for BrowserFragment that logs load progress and copies each received page title
 * into the activity title.
 */
package com.netease.xone.fragment;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.netease.log.Logger;

import app.util.MethodTrace;

class ProgressChromeClient extends WebChromeClient {

	final BrowserFragment outer;

	ProgressChromeClient(BrowserFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		Logger.log(outer.TAG, MethodTrace.getCurrentMethodName()+" Progress="+newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		Logger.log(outer.TAG, MethodTrace.getCurrentMethodName()+title);
		// The title may arrive after the fragment has lost its activity.
		Activity activity = outer.getActivity();
		// The title is only set while the fragment still has an activity.
		if (activity != null) {
			activity.setTitle(title);
		}
		// Receiving a title also hides the loading status, before the page has finished.
		if (outer.webView != null) {
			outer.webView.hideStatus();
		}
	}

}
