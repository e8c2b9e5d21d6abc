/*
 * Cancels the current feedback requestId, the log upload or the submission, whichever started
 * last, when the loading dialog is dismissed.
 */
package com.netease.xone.fragment;

import com.netease.xone.widget.DismissCallback;
import protocol.XoneService;

class FeedbackLoadingListener implements DismissCallback {
    final FeedbackFragment fragment;

    FeedbackLoadingListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        XoneService.getInstance().cancelRequest(fragment.requestId);
    }
}
