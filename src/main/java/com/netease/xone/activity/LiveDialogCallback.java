/*
 * Shows each push message that reaches onMessageFiltered in a dialog activity started from the
 * base activity, and always returns true to the push layer. Status changes are ignored.
 */
package com.netease.xone.activity;

import push.PushListener;

class LiveDialogCallback implements PushListener {
final ActivityX1Base activity;
    LiveDialogCallback(ActivityX1Base activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public boolean onMessageFiltered(String category, String message) {
        //使用dialog展示消息
        ActivityLiveDialog.start(activity, category, message);
        return true;
    }
}
