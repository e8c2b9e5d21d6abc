/*
 * Stand-in for the Sina Weibo Android SDK (com.weibo.sdk.android.Weibo), a sign-in SDK that can't
 * be had. Only the members the app calls.
 */
package com.weibo.sdk.android;

import android.content.DialogInterface;

public class Weibo {

    private static Weibo instance;

    private String appKey;
    private String redirectUrl;
    private DialogInterface.OnCancelListener cancelListener;

    public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
        if (instance == null) {
            instance = new Weibo();
        }
        instance.appKey = appKey;
        instance.redirectUrl = redirectUrl;
        return instance;
    }

    public void setDialogOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }
}
