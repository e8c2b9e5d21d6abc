/*
 * Toggles a live reminder when the play area of a live that is still far off is tapped, once the
 * login check passes.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;

import com.netease.framework.util.AlertDialogHelper;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;

class LiveCheckClickListener implements View.OnClickListener {
    final LiveItemView liveItem;

    LiveCheckClickListener(LiveItemView liveItem) {
        this.liveItem = liveItem;
    }

    @Override
    public void onClick(View v) {
        if (XoneApp.getInstance().checkLogin(v.getContext())) {
            Context context = v.getContext();
            // The check box reflects the current reservation; it is not clickable itself and
            // changes only through the server response.
            boolean check = liveItem.checkBox.isChecked();
            // Taps are ignored while a reminder request is pending or clickable is false;
            // LiveClickEnabler sets clickable back to true 500 ms later.
            if (liveItem.pendingRequestId == -1 && liveItem.clickable) {
                v.postDelayed(new LiveClickEnabler(this), 500);
                // Cancelling asks for confirmation first, while reserving is sent at once.
                if (check) {
                    AlertDialogHelper.show(context, 0, -1,
                            R.string.info_live_alert_title, -1,
                            R.string.discuss_voice_del, R.string.cancel,
                            new LiveAlertDialogListener(this));
                } else {
                    liveItem.requestReserve(true);
                }
            }
        }
    }
}
