package com.netease.xone.fragment;

import com.netease.xone.R;
import protocol.ProtocolCallbacks;

class FeedbackResultListener extends ProtocolCallbacks {

    final InfoFeedbackFragment fragment;

    FeedbackResultListener(InfoFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFeedbackSuccess(int rId) {
        // Results for other request ids are ignored; -1 marks the request as handled.
        if (fragment.requestId == rId) {
            fragment.requestId = -1;
            fragment.dismissLoadingDialog();
            fragment.showToast(R.string.detail_feedback_ok);
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onFeedbackError(int rId, int code, String info) {
        if (fragment.requestId == rId) {
            fragment.requestId = -1;
            fragment.dismissLoadingDialog();
            fragment.showToast(R.string.detail_feedback_fail);
        }
    }

}
