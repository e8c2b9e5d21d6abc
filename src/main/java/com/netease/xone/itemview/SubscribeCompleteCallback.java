/*
 * Dialog dismiss callback that cancels the XoneService request whose task id it was given. The
 * result field holds that id, and parent is only stored.
 */
package com.netease.xone.itemview;

import com.netease.xone.widget.DismissCallback;

import protocol.XoneService;

class SubscribeCompleteCallback implements DismissCallback {
    final SourceSubscribeClickListener parent;
    final int result;
    SubscribeCompleteCallback(SourceSubscribeClickListener parent, int result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onDismiss() {
        XoneService.getInstance().cancelRequest(result);
    }
}
