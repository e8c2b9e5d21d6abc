/*
 * Click listener that forwards any click on its view to the wrapped CustomWebView's handleClick.
 */
package com.netease.xone.view;

import android.view.View;

class WebViewClickListener implements android.view.View.OnClickListener {

    WebViewClickListener(final CustomWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(final View v) {
        webView.handleClick();
    }

    final CustomWebView webView;
}
