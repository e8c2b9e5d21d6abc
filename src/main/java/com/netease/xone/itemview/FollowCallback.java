/*
 * When the progress dialog this callback is attached to is dismissed, cancels the pending follow
 * or unfollow request, identified by the operation id that XoneService returned.
 */
package com.netease.xone.itemview;

import com.netease.xone.widget.DismissCallback;
import protocol.XoneService;

class FollowCallback implements DismissCallback {
    final FollowClickListener owner;
    final int operationId;

    FollowCallback(final FollowClickListener owner, final int operationId) {
        this.owner = owner;
        this.operationId = operationId;
    }

    @Override
    public void onDismiss() {
        XoneService.getInstance().cancelRequest(operationId);
    }
}
