/*
 * Button handler for the no-network dialog. Whichever button is pressed, it only finishes the
 * headline activity and sends no new request.
 */
package com.netease.xone.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.netease.framework.util.ButtonCallback;

class RetryDialogListener implements ButtonCallback {
    final HeadlineRequestCallback callback;

    RetryDialogListener(HeadlineRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(DialogInterface dialog, int button, int which, View view) {
        this.callback.fragment.getActivity().finish();
    }
}
