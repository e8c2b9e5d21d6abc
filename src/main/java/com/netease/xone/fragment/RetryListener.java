/*
 * Cancels the register or reset request whose id is in the fragment's requestId when the loading
 * dialog is dismissed.
 */
package com.netease.xone.fragment;

import com.netease.xone.widget.DismissCallback;
import protocol.XoneService;

class RetryListener implements DismissCallback {
    final CellphoneAccountFragment fragment;

    RetryListener(CellphoneAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        XoneService.getInstance().cancelRequest(fragment.requestId);
    }
}
