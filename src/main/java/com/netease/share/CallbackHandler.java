/*
 * Runs ShareCallback methods on this handler's thread by turning each message's what code into one
 * callback, passing arg2 as the sub-task and obj cast to ShareResponse.
 */
package com.netease.share;

import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler {
    ShareCallback callback;
    public CallbackHandler(ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // A what code with no case here is dropped; obj must be a ShareResponse or null, or the
        // cast throws on this thread.
        switch(msg.what) {

        case 2:
            callback.onSuccess(msg.arg2, (ShareResponse)msg.obj);
            break;

        case 1:
            callback.onFailure(msg.arg2, (ShareResponse)msg.obj);
            break;

        case 4:
            callback.onShareSuccess(msg.arg2, (ShareResponse)msg.obj);
            break;

        case 3:
            callback.onShareFailure(msg.arg2, (ShareResponse)msg.obj);
            break;

        case 5:
            callback.onFriendsError(msg.arg2, (ShareResponse)msg.obj);
            break;

        case 6:
            callback.onFriendsResult(msg.arg2, (ShareResponse)msg.obj);
            break;
        }
    }
}
