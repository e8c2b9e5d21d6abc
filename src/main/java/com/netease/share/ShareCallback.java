/*
 * Turns task-layer results into share callbacks: onResult and onFailure pick a message code from
 * the task type and post it to the handler, with the type as arg1, the sub-task as arg2 and the
 * result as obj. By default that handler is a CallbackHandler, which calls the matching empty
 * on... method that a subclass overrides.
 */
package com.netease.share;

import android.os.Handler;

import com.netease.task.TaskListener;

public abstract class ShareCallback implements TaskListener {

    private static final int MSG_FAILURE         = 1;
    private static final int MSG_SUCCESS         = 2;
    private static final int MSG_RETRY           = 3;
    private static final int MSG_CANCEL          = 4;
    private static final int MSG_PROGRESS        = 5;
    private static final int MSG_SUBMIT          = 6;

    Handler handler;

    public ShareCallback() {
        // Handler's no-argument constructor binds to the calling thread's Looper, so callbacks run
        // on the thread that built this object, and that thread must have a Looper.
        handler = new CallbackHandler(this);
    }

    public ShareCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(int taskId, int type, int subTask, Object result) {
        // 按任务类型选择投递到主线程的消息
        int what = MSG_SUCCESS;
        // Type 2 leads to onShareSuccess, type 4 to onFriendsResult, and any other type to
        // onSuccess.
        switch(type) {

        case 2:
            what = MSG_CANCEL;
            break;

        case 4:
            what = MSG_SUBMIT;
            break;
        }

        handler.obtainMessage(what, type, subTask, result).sendToTarget();
    }

    public void onSuccess(int subTask, ShareResponse response) {}
    
    @Override
    public void onFailure(int taskId, int type, int subTask, Object result) {
        int what = MSG_FAILURE;

        // On failure, type 2 (share) goes to onShareFailure and type 4 (friends) to onFriendsError.
        // Any other type is reported as failure.
        switch(type) {

        case 2:
            what = MSG_RETRY;
            break;

        case 4:
            what = MSG_PROGRESS;
            break;
        }

        handler.obtainMessage(what, type, subTask, result).sendToTarget();
    }

    public void onFailure(int subTask, ShareResponse response) {}
    
    public void onShareSuccess(int subTask, ShareResponse response) {}

    public void onShareFailure(int subTask, ShareResponse response) {}

    public void onFriendsResult(int subTask, ShareResponse response) {}

    public void onFriendsError(int subTask, ShareResponse response) {}

}
