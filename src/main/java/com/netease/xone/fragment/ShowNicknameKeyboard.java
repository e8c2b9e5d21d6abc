/*
 * Opens the soft keyboard on the nickname field; CellphoneAccountFragment.onCreateView posts it
 * with a delay.
 */
package com.netease.xone.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.netease.xone.app.XoneApp;

class ShowNicknameKeyboard implements Runnable {
    final CellphoneAccountFragment fragment;

    ShowNicknameKeyboard(CellphoneAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skips the keyboard if the fragment has no activity when the delay ends. The input
        // manager comes from the application context.
        if (fragment.getActivity() != null) {
            InputMethodManager inManager = (InputMethodManager) XoneApp.getInstance().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inManager.showSoftInput(fragment.nicknameInput, 0);
        }
    }
}
