package com.netease.xone.fragment;

import com.netease.xone.widget.DismissCallback;
import protocol.XoneService;

/**
 * Dismissing the progress dialog cancels the follow request by the task id that was saved when it
 * was sent.
 */
class FollowActionCallback implements DismissCallback {

    final FollowClickListener2 clickListener;
    final int requestId;

    FollowActionCallback(FollowClickListener2 clickListener, int requestId) {
        this.clickListener = clickListener;
        this.requestId = requestId;
    }

    @Override
    public void onDismiss() {
        XoneService.getInstance().cancelRequest(requestId);
    }
}
