/*
 * Runnable posted by LiveItemView.scheduleDismiss 20 seconds after a reminder request is sent.
 */
package com.netease.xone.itemview;

class LiveDialogDismisser implements Runnable {
    final LiveItemView liveItem;

    LiveDialogDismisser(LiveItemView liveItem) {
        this.liveItem = liveItem;
    }

    // Closes the progress dialog if the request is still unanswered
    @Override
    public void run() {
        // pendingRequestId stays set, so a late response is still matched by LiveReserveCallback
        // and taps stay blocked until it arrives.
        if (liveItem.pendingRequestId != -1) {
            int rid = liveItem.pendingRequestId;
            if (liveItem.alertDialog != null) {
                liveItem.alertDialog.dismiss();
                liveItem.alertDialog = null;
            }
            liveItem.pendingRequestId = rid;
        }
    }
}
