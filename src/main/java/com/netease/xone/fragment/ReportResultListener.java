/*
 * Handles the report request's reply for ReportFragment. A matching reply clears requestId,
 * dismisses the loading dialog and shows a toast. Success also finishes the activity, and an error
 * leaves the screen open.
 */
package com.netease.xone.fragment;

import com.netease.xone.R;

import protocol.ProtocolCallbacks;

class ReportResultListener extends ProtocolCallbacks {

    final ReportFragment fragment;

    ReportResultListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReportSuccess(int rId, Object result) {
        if (fragment.requestId == rId) {
            // Reset to -1 so a second reply with the same tag is ignored.
            fragment.requestId = -1;
            fragment.dismissLoadingDialog();
            fragment.showToast(R.string.detail_report_ok);
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onReportError(int rId, int code, String info) {
        // The screen stays open after the error toast.
        if (fragment.requestId == rId) {
            fragment.requestId = -1;
            fragment.dismissLoadingDialog();
            fragment.showToast(R.string.detail_report_fail);
        }
    }
}
