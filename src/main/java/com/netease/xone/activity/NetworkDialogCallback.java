/*
 * Button callback for the mobile-data dialog raised by NetworkChangeReceiver: only the negative
 * button finishes the receiver's ActivityMovieView, and any other button does nothing here.
 */
package com.netease.xone.activity;

import android.content.DialogInterface;
import android.view.View;

import com.netease.framework.util.ButtonCallback;

/* package */ class NetworkDialogCallback implements ButtonCallback {
    final NetworkChangeReceiver receiver;

    /* package */ NetworkDialogCallback(NetworkChangeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResult(DialogInterface d, int which, int index,
                         View contentView) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            receiver.activity.finish();
        }
    }
}
