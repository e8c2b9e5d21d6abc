/*
 * Stand-in for the QQ Connect SDK (com.tencent.tauth.Tencent), a social SDK that can't be had.
 * Only the members the app calls. There is no QQ app to hand a share to: shareToQQ keeps the
 * share's parameters in lastShare and reports it complete.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent {

    /** Parameters of the last share (targetUrl, title, imageUrl, summary, appName, site). */
    public static Bundle lastShare;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Completes before returning; the real SDK reports back later.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShare = params;
        listener.onComplete(new JSONObject());
    }
}
