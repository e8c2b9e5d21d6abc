/*
 * Opens the login activity from the account manager screen, passing true to ActivityLogin.start.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.activity.ActivityLogin;

class LoginClickListener implements View.OnClickListener {

    final AccountManagerFragment fragment;

    LoginClickListener(AccountManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityLogin.start(fragment.getActivity(), true);
    }
}
