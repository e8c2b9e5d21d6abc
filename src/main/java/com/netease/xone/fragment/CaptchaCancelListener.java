/*
 * When the loading dialog is dismissed, cancels the owning captcha fragment's pending verification
 * request, found by its verifyRequestId.
 */
package com.netease.xone.fragment;

import protocol.XoneService;

class CaptchaCancelListener implements com.netease.xone.widget.DismissCallback {

    final InputCaptchaFragment owner;

    CaptchaCancelListener(InputCaptchaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        XoneService.getInstance().cancelRequest(owner.verifyRequestId);
    }
}
