/*
 * Chrome client for FragmentGuess's web view: logs progress and page titles under the fragment's
 * TAG, and handles JavaScript alerts by logging the message and confirming at once, so no alert
 * dialog appears.
 */
package com.netease.xone.fragment;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.util.MethodTrace;
import com.netease.log.Logger;

class GuessWebChromeClient extends WebChromeClient {
    final FragmentGuess guessFragment;
    
    GuessWebChromeClient(FragmentGuess f){
        this.guessFragment = f;
    }
    
    @Override
    public boolean onJsAlert(WebView view, String url, String message,
            JsResult result) {
        Logger.d(guessFragment.TAG, MethodTrace.getCurrentMethodName() + "onJsAlert:" + message);
        // Returning true tells WebView the alert is handled; the confirm call releases the script
        // waiting for it.
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger.d(guessFragment.TAG, MethodTrace.getCurrentMethodName() + " Progress=" + newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Logger.d(guessFragment.TAG, MethodTrace.getCurrentMethodName() + title);
    }
}
