/*
 * Starts external login through ActivityExternalLogin with the value of ShareType.Qqmblog when its
 * entry is tapped.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.share.ShareType;
import com.netease.xone.activity.ActivityExternalLogin;

class QqLoginListener implements View.OnClickListener {
    final LoginFragment fragment;

    QqLoginListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ActivityExternalLogin.start(fragment.getActivity(), ShareType.Qqmblog.getValue());
    }
}
