/*
 * Drives the resend countdown on the captcha screen. Each tick writes the remaining seconds into
 * the owner's countdown view, and when time runs out the resend view becomes clickable again.
 */
package com.netease.xone.fragment;

import android.os.CountDownTimer;
import android.view.View;

import com.netease.xone.R;

class CaptchaCountDownTimer extends CountDownTimer {

    final InputCaptchaFragment owner;

    CaptchaCountDownTimer(InputCaptchaFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.countDownView.setVisibility(View.GONE);
        owner.resendView.setTextColor(owner.getResources().getColor(R.color.white));
        owner.resendView.setClickable(true);
        owner.resendEnabled = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the milliseconds, so 45300 ms shows as 00:45.
        owner.countDownView.setText(String.format("00:%02d", millisUntilFinished / 1000));
    }
}
