/*
 * Starts external login through ActivityExternalLogin with the value of ShareType.Renren when its
 * entry is tapped.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.share.ShareType;
import com.netease.xone.activity.ActivityExternalLogin;

class RenrenLoginListener implements View.OnClickListener {
    final LoginFragment fragment;

    RenrenLoginListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ActivityExternalLogin.start(fragment.getActivity(), ShareType.Renren.getValue());
    }
}
