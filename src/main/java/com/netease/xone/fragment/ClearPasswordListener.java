/*
 * Empties the password field when its clear badge is tapped; the field's text watcher then hides
 * the badge.
 */
package com.netease.xone.fragment;

import android.view.View;

class ClearPasswordListener implements View.OnClickListener {
    final LoginFragment fragment;

    ClearPasswordListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.passwordEdit.setText("");
    }
}
