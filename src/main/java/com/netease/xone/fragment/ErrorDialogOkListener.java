/*
 * Positive-button listener for the error dialog that ErrorDialogRunnable builds; the dialog closes
 * through AlertDialog's own button handling.
 */
package com.netease.xone.fragment;

import android.content.DialogInterface;

class ErrorDialogOkListener implements DialogInterface.OnClickListener {
    final ErrorDialogRunnable runnable;

    ErrorDialogOkListener(ErrorDialogRunnable runnable){
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
