/*
 * Stand-in for the Sina Weibo Android SDK (com.weibo.sdk.android.sso.SsoHandler), a sign-in SDK
 * that can't be had. Only the members the app calls. authorize asks the Sina Weibo app for a
 * sign-in (an activity started for result); the result handed to authorizeCallBack carries
 * "access_token", "uid" and "expires_in" as extras, which go to the listener.
 */
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

public class SsoHandler {

    public static final int REQUEST_CODE_SSO_AUTH = 32973;
    public static final String ACTION_SSO_AUTH = "com.sina.weibo.action.SSO_AUTH";

    private final Activity activity;
    private final Weibo weibo;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, Weibo weibo) {
        this.activity = activity;
        this.weibo = weibo;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        activity.startActivityForResult(new Intent(ACTION_SSO_AUTH), REQUEST_CODE_SSO_AUTH);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        // Every failure reads as a cancel here; the real SDK also calls onError.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            listener.onComplete(data.getExtras());
        } else {
            listener.onCancel();
        }
    }
}
