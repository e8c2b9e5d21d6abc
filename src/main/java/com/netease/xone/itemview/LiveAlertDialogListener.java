/*
 * Handles the confirm dialog shown before a live reminder is cancelled: only the positive button
 * sends requestReserve(false), and any other button leaves the reservation unchanged.
 */
package com.netease.xone.itemview;

import android.content.DialogInterface;
import android.view.View;

import com.netease.framework.util.ButtonCallback;

class LiveAlertDialogListener implements ButtonCallback {
    final LiveCheckClickListener clickHandler;

    LiveAlertDialogListener(LiveCheckClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onResult(DialogInterface dialog, int which, int id, View v) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            clickHandler.liveItem.requestReserve(false);
        }
    }
}
