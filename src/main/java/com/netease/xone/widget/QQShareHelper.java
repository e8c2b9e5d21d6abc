/*
 * Wraps the Tencent SDK to share a link to QQ. One shared instance is kept. The SDK object is
 * created once with the first activity, and each getInstance call swaps in the caller's activity,
 * which shareToQQ then uses. SDK results are forwarded through handleActivityResult, and
 * QQShareListener shows errors as toasts.
 */
package com.netease.xone.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.Tencent;

public class QQShareHelper {
    Activity activity;
    private Tencent tencent;
    private static QQShareHelper instance;

    public static QQShareHelper getInstance(Activity activity) {
        // Later calls return the same instance and replace the kept activity with the one they
        // pass.
        if (instance == null) {
            instance = new QQShareHelper(activity);
        } else {
            instance.activity = activity;
        }

        return instance;
    }

    /**
     * Creating an instance directly does not set the shared instance that getInstance returns.
     */
    public QQShareHelper(Activity activity) {
        this.activity = activity;
        this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the activity result so the SDK can deliver the outcome to the listener passed
        // in shareToQQ.
        if (this.tencent != null)
            this.tencent.onActivityResult(requestCode, resultCode, data);
    }

    public void shareToQQ(String title, String imageUrl, String summary, String appName, String targetUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("targetUrl", targetUrl);
        bundle.putString("title", title);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("summary", summary);
        bundle.putString("appName", appName);
        bundle.putString("site", appName + "YOUR_QQ_APP_ID");

        this.tencent.shareToQQ(this.activity, bundle, new QQShareListener(this));
    }
}
