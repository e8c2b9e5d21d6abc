/*
 * Dialog callback that starts the span's playback only when the positive button is chosen; any
 * other button does nothing.
 */
package com.netease.xone.widget.richtext.span;

import android.content.DialogInterface;
import android.view.View;

import com.netease.framework.util.ButtonCallback;

class AudioConfirmListener implements ButtonCallback {
    final AudioSpan audioSpan;

    AudioConfirmListener(AudioSpan audioSpan) {
        this.audioSpan = audioSpan;
    }

    @Override
    public void onResult(DialogInterface dialog, int which, int code, View content) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            audioSpan.startPlayback();
        }
    }
}
