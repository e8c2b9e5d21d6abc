/*
 * When the sending progress dialog is dismissed, this tells the fragment's share request to carry
 * on processing.
 */
package com.netease.xone.fragment;

import com.netease.xone.widget.DismissCallback;

class ShareCancelListener implements DismissCallback {
    final ShareFragment fragment;

    ShareCancelListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.shareService.process();
    }
}
