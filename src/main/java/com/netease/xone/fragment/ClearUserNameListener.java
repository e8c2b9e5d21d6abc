/*
 * Empties the user-name field when its clear badge is tapped, which refires the suggestion and
 * badge watcher.
 */
package com.netease.xone.fragment;

import android.view.View;

class ClearUserNameListener implements View.OnClickListener {
    final LoginFragment fragment;

    ClearUserNameListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.userNameEdit.setText("");
    }
}
