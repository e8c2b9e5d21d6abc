/*
 * Cancels the pending invite share in ShareManager by the fragment's sendRequestId when the
 * loading dialog is dismissed.
 */
package com.netease.xone.fragment;

import com.netease.share.ShareManager;
import com.netease.xone.widget.DismissCallback;

class ShareRetryListener implements DismissCallback {
    final InviteMessageFragment fragment;

    ShareRetryListener(InviteMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        ShareManager.getInstance().cancelTask(fragment.sendRequestId);
    }
}
