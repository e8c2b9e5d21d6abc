package com.netease.xone.fragment;

import com.netease.xone.R;

import protocol.ProtocolCallbacks;

class ReportResultListener extends ProtocolCallbacks {

    final ReportFragment fragment;

    ReportResultListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult65550(int rId, Object result) {
        if (fragment.requestId == rId) {
            fragment.requestId = -1;
            fragment.dismissLoadingDialog();
            fragment.showToast(R.string.detail_report_ok);
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onFailed65550(int rId, int code, String info) {
        if (fragment.requestId == rId) {
            fragment.requestId = -1;
            fragment.dismissLoadingDialog();
            fragment.showToast(R.string.detail_report_fail);
        }
    }
}
