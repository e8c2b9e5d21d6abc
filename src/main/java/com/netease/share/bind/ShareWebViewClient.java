/*
 * A WebViewClient tied to one ShareWebView. It shows the page once each load finishes. Any
 * navigation starting with the owner's redirectUrl is stopped, the URL goes to the request's
 * encodeUrl, and a non-null result is toasted.
 */
package com.netease.share.bind;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class ShareWebViewClient extends WebViewClient {
    final ShareWebView owner;
    
    ShareWebViewClient(ShareWebView owner) {
        this.owner = owner;
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        owner.updateVisibility(false, true);
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // With a null redirectUrl every navigation proceeds normally; otherwise a plain prefix
        // match decides.
        if(owner.redirectUrl!=null && url.startsWith(owner.redirectUrl)) {
            //接受解析的东西
            String error = owner.shareHandler.encodeUrl(url);
            if(error!=null) {
                Toast.makeText(owner.getContext(), error, Toast.LENGTH_SHORT).show();
            }
            // Stopping keeps the redirect target from rendering, and the view returns to the
            // loading state.
            owner.webView.stopLoading();
            owner.updateVisibility(true, false);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }
}
