/*
 * Handles the answer to the mobile-network warning shown by VideoNetworkReceiver. The negative
 * button finishes the video activity; any other button does nothing here.
 */
package com.netease.xone.activity;

import android.content.DialogInterface;
import android.view.View;

import com.netease.framework.util.ButtonCallback;

class PlayNetDialogListener implements ButtonCallback {
final VideoNetworkReceiver receiver;
    PlayNetDialogListener(VideoNetworkReceiver receiver) {
        this.receiver = receiver;
    }
    
    @Override
    public void onResult(DialogInterface dialog, int which, int checkBoxStatus, View payload) {
        // 取消,直接关闭
        if (DialogInterface.BUTTON_NEGATIVE == which) {
            receiver.activity.finish();
        }
    }
}
