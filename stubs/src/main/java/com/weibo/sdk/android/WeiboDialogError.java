/*
 * Stand-in for the Sina Weibo Android SDK (com.weibo.sdk.android.WeiboDialogError), a sign-in SDK
 * that can't be had. Only the members the app calls.
 */
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {

    public WeiboDialogError(String message) {
        super(message);
    }
}
