/*
 * Stand-in for the Sina Weibo Android SDK (com.weibo.sdk.android.sso.SsoHandler), a sign-in SDK
 * that can't be had. Only the members the app calls; the sharing issue completes it.
 */
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

public class SsoHandler {

    private final Activity activity;
    private final Weibo weibo;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, Weibo weibo) {
        this.activity = activity;
        this.weibo = weibo;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
