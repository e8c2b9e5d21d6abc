/*
 * After each edit, passes InviteMessageFragment's maxLength minus the current length to
 * updateRemainCount; the other two callbacks are empty.
 */
package com.netease.xone.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the characters left in the invite post after each edit.
 */
class InviteTextWatcher implements TextWatcher {
    final InviteMessageFragment fragment;

    InviteTextWatcher(InviteMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The value is not clamped. For example, a maxLength of 140 with 150 characters gives -10.
        fragment.updateRemainCount(fragment.maxLength - editable.length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
