/*
 * When the attached dialog is dismissed, cancels the newest request. Its id is removed from
 * requestIds, so DetailCallback ignores any late response, and the service is asked to cancel it.
 */
package com.netease.xone.fragment;

import com.netease.xone.widget.DismissCallback;

import protocol.XoneService;

class LastRequestCancelListener implements DismissCallback {

    final InfoDetailFragment fragment;

    LastRequestCancelListener(InfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        XoneService.getInstance().cancelRequest(fragment.requestIds.removeLast());
    }
    
}
