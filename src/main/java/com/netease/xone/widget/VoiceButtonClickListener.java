/*
 * Toggles voice recording from the panel's record button, using the button's selected state as the
 * flag passed to toggleRecording. When a recording ends with a duration of at least
 * panel.maxDuration, it is reported through a LoopBack with operate true and the send button is
 * clicked. A shorter one only shows a too-soon toast.
 */
package com.netease.xone.widget;

import android.view.View;

import com.netease.xone.R;

import protocol.XoneService;
import protocol.meta.LoopBack;

class VoiceButtonClickListener implements View.OnClickListener {
    final DiscussInputPanel panel;
    
    VoiceButtonClickListener(final DiscussInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Does nothing once the panel's root view is gone.
        if(panel.rootView == null)
            return ;
        if(v.isSelected()) {
            // The state flips before toggleRecording, so it gets false here and true in the other
            // branch.
            v.setSelected(false);
            panel.toggleRecording(v.isSelected());
            //report to app
            int duration = (int) panel.audioRecorder.getDuration() ;
            if( panel.maxDuration <= duration) {
                LoopBack dataBack = new LoopBack();
                dataBack.mType = 10;
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.operate = true;
                mediaInfo.duration = duration;
                mediaInfo.path = panel.audioRecorder.getOutputPath();
                dataBack.mData = mediaInfo;
                XoneService.getInstance().sendLoopBack(dataBack);
                
                panel.rootView.findViewById(R.id.send_button_audio).performClick();
                
            } else {
                panel.fragment.showToast(R.string.discuss_voice_too_soon);
            }
        } else {
            v.setSelected(true);
            panel.toggleRecording(v.isSelected());
        }
        // Runs on every click that passes the root view check, so the options menu is rebuilt to
        // match the new state.
        panel.fragment.getSherlockActivity().invalidateOptionsMenu();
    }
}
