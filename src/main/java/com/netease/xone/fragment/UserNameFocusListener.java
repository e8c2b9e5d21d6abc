/*
 * Hides the user-name clear badge when focus is lost. On focus gain it resets the same text, which
 * refires AccountInputWatcher to rebuild suggestions and show the badge for non-empty text, then
 * moves the cursor to the end.
 */
package com.netease.xone.fragment;

import android.view.View;

class UserNameFocusListener implements View.OnFocusChangeListener {
    final LoginFragment fragment;

    UserNameFocusListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            fragment.userNameBadge.hide();

        } else {
            fragment.userNameEdit.setText(fragment.userNameEdit.getEditableText()
                    .toString());
            fragment.userNameEdit.setSelection(fragment.userNameEdit
                    .getEditableText().toString().length());
        }
    }
}
