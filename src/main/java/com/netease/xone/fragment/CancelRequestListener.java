/*
 * On dialog dismiss, pops the newest id off the fragment's requestIds, so its result is ignored,
 * and cancels that request through XoneService.
 */
package com.netease.xone.fragment;

import com.netease.xone.widget.DismissCallback;

import protocol.XoneService;

class CancelRequestListener implements DismissCallback{
    final InfoDetailCursorFragment fragment;
    CancelRequestListener(InfoDetailCursorFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onDismiss() {
        int reqId = fragment.requestIds.removeLast();
        XoneService.getInstance().cancelRequest(reqId);
    }   
}
