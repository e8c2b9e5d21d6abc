/*
 * Clicks the panel's audio send button when run, so a send can be posted to run later instead of
 * happening inside a callback.
 */
package com.netease.xone.widget;

import com.netease.xone.R;

class ConfirmClickRunnable implements Runnable {
    final VoiceConfirmListener listener;
    
    ConfirmClickRunnable(VoiceConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.panel.rootView.findViewById(R.id.send_button_audio).performClick();
    }
}
