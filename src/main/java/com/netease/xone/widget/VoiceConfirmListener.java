/*
 * Dialog callback that, on the positive button, reports the current recording's duration and path
 * through a LoopBack with operate false. It then clicks the panel's audio send button 100 ms later
 * through ConfirmClickRunnable. Other buttons do nothing.
 */
package com.netease.xone.widget;

import android.content.DialogInterface;
import android.view.View;

import com.netease.framework.util.ButtonCallback;

import protocol.XoneService;
import protocol.meta.LoopBack;

class VoiceConfirmListener implements ButtonCallback {
    final DiscussInputPanel panel;
    
    VoiceConfirmListener(final DiscussInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onResult(DialogInterface dialog, int button, int item, View view) {
        
        if( button == DialogInterface.BUTTON_POSITIVE) {
            //report to app
            LoopBack dataBack = new LoopBack();
            dataBack.mType = 10;
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.operate = false;
            mediaInfo.duration = (int) panel.audioRecorder.getDuration();
            mediaInfo.path = panel.audioRecorder.getOutputPath();
            dataBack.mData = mediaInfo;
            XoneService.getInstance().sendLoopBack(dataBack);
            // Posted on the root view instead of clicked at once, so the click runs later on the
            // UI thread, after this dialog callback has returned.
            panel.rootView.postDelayed( new ConfirmClickRunnable(this) , 100);
        }
    }
}
