/*
 * Takes service callbacks for the captcha screen and updates the owning fragment's views and
 * navigation. Send and verify errors are checked against the owner's stored request ids, so
 * replies to other requests are ignored. Success callbacks run without that check. A successful
 * verification replaces the screen with the account step and passes on the type, the number and
 * the entered code.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.R;

import protocol.ProtocolCallbacks;
import protocol.ErrorCodeMapper;

class CaptchaProtocolListener extends ProtocolCallbacks {

    final InputCaptchaFragment owner;

    CaptchaProtocolListener(InputCaptchaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int event) {
        // Any event, whatever its value, pops the back stack.
        owner.getFragmentManager().popBackStack();
    }

    @Override
    public void onCodeSent(int requestId, String code) {
        owner.showToast(R.string.sendVerifyCodeSuccess);

        owner.countDownView.setVisibility(View.VISIBLE);
        owner.resendView.setClickable(false);
        owner.resendView.setTextColor(-6710887);
        // The timer runs for 60 seconds, and when it finishes it re-enables the resend view that
        // was disabled just above.
        owner.countDownTimer.start();
    }

    @Override
    public void onVerifySuccess(int requestId, Object obj) {
        owner.dismissLoadingDialog();

        CellphoneAccountFragment accountFragment = CellphoneAccountFragment.newInstance(owner.cellphoneType,
                owner.cellphoneNumber, owner.verifyCode);
        owner.fragmentManager.beginTransaction()
                .replace(R.id.activity_CellPhone_container_id, accountFragment).addToBackStack(null).commit();
    }

    @Override
    public void onCodeSendError(int requestId, int code, String msg) {
        if (owner.sendRequestId == requestId) {
            // for this error code the resend button stays disabled
            if (code == 24841) {
                owner.resendView.setClickable(false);
                owner.resendView.setTextColor(-6710887);
            }
            // A not-registered code gets a local message; any other code shows the text supplied
            // with the error.
            if (ErrorCodeMapper.CODE_USER_NOT_REGISTERED == code) {
                owner.showToast(R.string.user_not_reg);
            } else {
                owner.showToast(msg);
            }
        }
    }

    @Override
    public void onVerifyError(int requestId, int code, String msg) {
        if (owner.verifyRequestId == requestId) {
            owner.dismissLoadingDialog();
            owner.showToast(msg);
        }
    }
}
