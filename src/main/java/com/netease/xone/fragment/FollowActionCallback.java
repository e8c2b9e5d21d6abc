/*
 * Cancels a pending follow or unfollow request when the progress dialog for it is dismissed.
 */
package com.netease.xone.fragment;

import com.netease.xone.widget.DismissCallback;
import protocol.XoneService;

class FollowActionCallback implements DismissCallback {

    final FollowToggleListener clickListener;
    final int requestId;

    /**
     * requestId is the task id that XoneService returned for the follow or unfollow call.
     */
    FollowActionCallback(FollowToggleListener clickListener, int requestId) {
        this.clickListener = clickListener;
        this.requestId = requestId;
    }

    @Override
    public void onDismiss() {
        XoneService.getInstance().cancelRequest(requestId);
    }
}
