/*
 * Web view client for FragmentGuess that logs page events and reloads after a failed load.
 * onPageStarted clears loadFailed and onReceivedError sets it. retried is cleared only by
 * onPageFinished after a load without error. So a page that keeps failing gets one reload, then
 * only a toast each time, until a load succeeds.
 */
package com.netease.xone.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.MethodTrace;
import com.netease.log.Logger;
import com.netease.framework.util.ToastUtils;

class GuessWebViewClient extends WebViewClient {
    final FragmentGuess guessFragment;
    /**
     * Set once a reload was made after an error; blocks further automatic reloads.
     */
    private boolean retried;
    /**
     * Whether the current page load reported an error; reset when the next page starts.
     */
    private boolean loadFailed;
    
    GuessWebViewClient(FragmentGuess f){
        this.guessFragment = f;
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.d(guessFragment.TAG, MethodTrace.getCurrentMethodName() + url);
        if (!loadFailed) {
            retried = false;
        }
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.d(guessFragment.TAG, MethodTrace.getCurrentMethodName() + url);
        loadFailed = false;
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        loadFailed = true;
        Logger.d(guessFragment.TAG, MethodTrace.getCurrentMethodName() + description);
        ToastUtils.showToast(guessFragment.getActivity(), "网络错误");
        // Reload once after an error; another reload waits until a page loads cleanly.
        if (!retried) {
            retried = true;
            guessFragment.reload();
        }
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Defers to the default behaviour, so WebView decides how each URL is loaded.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
