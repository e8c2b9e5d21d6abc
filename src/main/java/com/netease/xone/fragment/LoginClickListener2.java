package com.netease.xone.fragment;

import android.view.View;

/**
 * Starts a login with the entered account and password.
 */
class LoginClickListener2 implements View.OnClickListener {
    final LoginFragment fragment;

    LoginClickListener2(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.doLogin();
    }
}
