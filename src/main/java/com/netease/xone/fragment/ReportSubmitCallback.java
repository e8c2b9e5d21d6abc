package com.netease.xone.fragment;

import com.netease.xone.widget.DismissCallback;
import protocol.XoneService;

class ReportSubmitCallback implements DismissCallback {

    final ReportFragment fragment;

    ReportSubmitCallback(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // Passes the current request id to the service when the loading dialog is dismissed.
        XoneService.getInstance().cancelRequest(fragment.requestId);
    }

}
