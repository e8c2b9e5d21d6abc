/*
 * Stand-in for the Sina Weibo Android SDK (com.weibo.sdk.android.WeiboException), a sign-in SDK
 * that can't be had. Only the members the app calls.
 */
package com.weibo.sdk.android;

public class WeiboException extends Exception {

    public WeiboException(String message) {
        super(message);
    }
}
