/*
 * Receives the outcome of a QQ share. Cancel and completion are ignored, and an error with a
 * non-empty message is shown as a toast on the helper's current activity.
 */
package com.netease.xone.widget;

import android.text.TextUtils;

import com.netease.framework.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQShareListener implements IUiListener {
    final QQShareHelper owner;

    QQShareListener(QQShareHelper helper) {
        this.owner = helper;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(JSONObject response) {
    }

    @Override
    public void onError(UiError error) {
        if ((error != null) && (!TextUtils.isEmpty(error.errorMessage)))
            ToastUtils.showToast(this.owner.activity, error.errorMessage);
    }
}
