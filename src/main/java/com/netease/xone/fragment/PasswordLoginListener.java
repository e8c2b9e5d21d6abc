/*
 * Login button handler; delegates to LoginFragment.doLogin, which validates the fields and sends
 * the request.
 */
package com.netease.xone.fragment;

import android.view.View;

class PasswordLoginListener implements View.OnClickListener {
    final LoginFragment fragment;

    PasswordLoginListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.doLogin();
    }
}
