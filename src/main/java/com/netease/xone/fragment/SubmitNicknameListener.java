/*
 * Nickname submit handler; delegates to LoginFragment.doRegister, which validates the nickname and
 * sends the registration.
 */
package com.netease.xone.fragment;

import android.view.View;

class SubmitNicknameListener implements View.OnClickListener {
    final LoginFragment fragment;

    SubmitNicknameListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.doRegister();
    }
}
