/*
 * Hides the password clear badge when focus is lost. On focus gain it resets the same text, which
 * refires the field's watcher so the badge shows when there is text, and puts the cursor at the
 * end.
 */
package com.netease.xone.fragment;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginFragment fragment;

    PasswordFocusListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            fragment.passwordBadge.hide();

        } else {
            fragment.passwordEdit.setText(fragment.passwordEdit.getEditableText()
                    .toString());
            fragment.passwordEdit.setSelection(fragment.passwordEdit
                    .getEditableText().toString().length());
        }
    }
}
