package com.netease.xone.fragment;

import com.netease.xone.widget.DismissCallback;
import protocol.XoneService;

class FeedbackSubmitCallback implements DismissCallback {

    final InfoFeedbackFragment fragment;

    FeedbackSubmitCallback(InfoFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // Dismissing the loading dialog passes the pending request id to the service.
        XoneService.getInstance().cancelRequest(fragment.requestId);
    }

}
