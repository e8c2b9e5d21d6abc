/*
 * Drives the second half of the feedback flow for FeedbackFragment. When the log upload ends, it
 * calls sendFeedback with the uploaded path on success or null on failure, so feedback is sent
 * even without a log. The final result hides the loading dialog and shows a toast, and on success
 * it also finishes the activity.
 */
package com.netease.xone.fragment;

import android.text.TextUtils;

import com.netease.log.Logger;
import com.netease.xone.R;

import protocol.ProtocolCallbacks;

class FeedbackCallback extends ProtocolCallbacks {
    final FeedbackFragment fragment;

    FeedbackCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostLog(int requestId,String path) {
        Logger.d("FragFeedBack", " onPostLog fileId " + path);
        fragment.sendFeedback(path);
    }

    @Override
    public void onPostLogError(int requestId, int errCode, String errMsg) {
        Logger.d("FragFeedBack", " onPostLogError err");
        fragment.sendFeedback(null);
    }
    
    @Override
    public void onFeedbackError(int requestId, int errCode, String errMsg) {
        Logger.d("FragFeedBack", "onFeedBackError");
        fragment.dismissLoadingDialog();
        // An empty or null server message falls back to the generic error string.
        if (TextUtils.isEmpty(errMsg)) {
            fragment.showToast(R.string.feedbackpage_err_tip);
        } else {
            fragment.showToast(errMsg);
        }
    }
    
    @Override
    public void onFeedbackSuccess(int requestId) {
        Logger.d("FragFeedBack", "onFeedBack");
        fragment.dismissLoadingDialog();
        fragment.showToast(R.string.feedbackpage_success_tip);
        fragment.getActivity().finish();

    }
}
