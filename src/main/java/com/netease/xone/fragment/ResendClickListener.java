/*
 * On a click, requests a new code for the owning captcha fragment and sets its resendEnabled flag
 * to true.
 */
package com.netease.xone.fragment;

import android.view.View;

class ResendClickListener implements View.OnClickListener {

    final InputCaptchaFragment owner;

    ResendClickListener(InputCaptchaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.sendVerifyCode();
        owner.resendEnabled = true;
    }

}
