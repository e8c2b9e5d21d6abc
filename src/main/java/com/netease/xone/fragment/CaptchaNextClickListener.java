/*
 * Sends clicks on the captcha screen's next button to the owner's submitVerifyCode, which checks
 * the entered code and sends it.
 */
package com.netease.xone.fragment;

import android.view.View;

class CaptchaNextClickListener implements View.OnClickListener {

    final InputCaptchaFragment owner;

    CaptchaNextClickListener(InputCaptchaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.submitVerifyCode();
    }

}
