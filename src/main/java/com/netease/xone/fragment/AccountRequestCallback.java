/*
 * Turns XoneService results for a CellphoneAccountFragment into UI steps on that fragment. Each
 * handler hides the loading dialog and unregisters the fragment's accountCallback so later results
 * stop arriving. Login success then finishes the activity, and onEvent shows the reset success
 * toast and leaves the screen.
 */
package com.netease.xone.fragment;

import com.netease.xone.R;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.User;

class AccountRequestCallback extends ProtocolCallbacks {
    final CellphoneAccountFragment fragment;

    AccountRequestCallback(CellphoneAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginSuccess(int taskId, User subTask) {
        fragment.dismissLoadingDialog();

        XoneService.getInstance().removeListener(fragment.accountCallback);
        fragment.getActivity().finish();
    }

    @Override
    public void onEvent(int type) {
        fragment.dismissLoadingDialog();

        fragment.showToast(R.string.resetPasswordSuccess);
        XoneService.getInstance().removeListener(fragment.accountCallback);
        fragment.getFragmentManager().popBackStack();
    }

    @Override
    public void onLoginFailed(int taskId, int errCode, String errMsg) {
        // Errors are matched against the requestId saved when the request started, so failures of
        // other tasks leave the dialog and listener in place.
        if (fragment.requestId == taskId) {
            fragment.dismissLoadingDialog();
            fragment.showToast(errMsg);
            XoneService.getInstance().removeListener(fragment.accountCallback);
        }
    }

    @Override
    public void onResetPasswordError(int taskId, int errCode, String errMsg) {
        if (fragment.requestId == taskId) {
            fragment.dismissLoadingDialog();
            fragment.showToast(errMsg);
            XoneService.getInstance().removeListener(fragment.accountCallback);
        }
    }
}
