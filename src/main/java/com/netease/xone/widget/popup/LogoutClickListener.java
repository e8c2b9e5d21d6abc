package com.netease.xone.widget.popup;

import android.view.View;

import com.netease.xone.R;

/**
 * Clicks on the audio player popup: the power button closes it, any other click keeps it open for
 * another display period.
 */
class LogoutClickListener implements View.OnClickListener {
    final AudioPlayPopup popup;

    LogoutClickListener(AudioPlayPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Any click other than power counts as activity and restarts the hide countdown instead of
        // closing.
        if (v.getId() == R.id.power) {
            popup.hide();
        } else {
            popup.restartHideTimer();
        }
    }
}
