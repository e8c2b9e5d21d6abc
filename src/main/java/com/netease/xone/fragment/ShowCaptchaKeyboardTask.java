/*
 * Timer task that shows the soft keyboard for the captcha input field.
 */
package com.netease.xone.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.netease.xone.app.XoneApp;

import java.util.TimerTask;

class ShowCaptchaKeyboardTask extends TimerTask {

    final InputCaptchaFragment owner;

    ShowCaptchaKeyboardTask(InputCaptchaFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // This runs on the Timer thread. A null activity means the fragment is detached, so no
        // keyboard is shown.
        if (null != owner.getActivity()) {
            InputMethodManager im = (InputMethodManager) XoneApp.getInstance().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.showSoftInput(owner.codeInput, 0);
        }
    }

}
