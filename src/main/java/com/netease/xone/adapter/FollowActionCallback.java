/*
 * Cancels a pending follow or unfollow request, by the id it was given, when the progress dialog
 * shown for that request is dismissed.
 */
package com.netease.xone.adapter;

import com.netease.xone.widget.DismissCallback;

import protocol.XoneService;

class FollowActionCallback implements DismissCallback {

    final int requestId;
    final FollowClickListener parent;

    FollowActionCallback(FollowClickListener listener, int rid) {
        parent = listener;
        requestId = rid;
    }

    @Override
    public void onDismiss() {
        XoneService.getInstance().cancelRequest(requestId);
    }

};
