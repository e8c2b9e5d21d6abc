/*
 * Stand-in for the Sina Weibo Android SDK (com.weibo.sdk.android.WeiboAuthListener), a sign-in SDK
 * that can't be had. Only the members the app calls.
 */
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {

    /**
     * values carries "access_token", "uid" and "expires_in" (seconds).
     */
    void onComplete(Bundle values);

    void onCancel();

    void onError(WeiboDialogError e);

    void onWeiboException(WeiboException e);
}
