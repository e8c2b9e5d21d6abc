package com.netease.xone.widget;

import android.text.TextUtils;

import com.netease.framework.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Share callbacks. Only errors that carry a non-empty message are shown; cancel and complete are
 * ignored.
 */
class QQShareListener implements IUiListener {
    final QQShareHelper owner;

    QQShareListener(QQShareHelper paramQQShareHelper) {
        this.owner = paramQQShareHelper;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(JSONObject paramJSONObject) {
    }

    @Override
    public void onError(UiError paramUiError) {
        if ((paramUiError != null) && (!TextUtils.isEmpty(paramUiError.errorMessage)))
            ToastUtils.showToast(this.owner.activity, paramUiError.errorMessage);
    }
}
