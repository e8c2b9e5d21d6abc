/*
 * Handles the result of the delete-voice confirmation. Only the positive button acts: it passes a
 * MediaInfo with operate false to showVoice, which hides the clip and stops any playback.
 */
package com.netease.xone.widget;

import android.content.DialogInterface;
import android.view.View;

import com.netease.framework.util.ButtonCallback;

class VoiceDeleteListener implements ButtonCallback{

    final DiscussInputBar owner;
    
    VoiceDeleteListener(DiscussInputBar owner){
        this.owner = owner;
    }
    
    @Override
    public void onResult(DialogInterface dlg, int which, int flag, View v) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            MediaInfo voice = new MediaInfo();
            voice.operate = false;
            owner.showVoice(voice);
        }
    }
    
}
