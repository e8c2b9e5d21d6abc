/*
 * Submits support for the second (red) PK item when the red button is tapped, after the login
 * check passes. It registers the row's shared callback, stores the task id returned by joinInfo,
 * and shows the progress dialog.
 */
package com.netease.xone.itemview;

import android.view.View;

import com.netease.xone.app.XoneApp;

import protocol.XoneService;
import protocol.meta.AppPk;
import protocol.meta.AppPkItem;

class PkRedClickListener implements View.OnClickListener {
    final RenderInfoPk renderInfoPk;
    final String sessionid;
    final AppPk pk;

    PkRedClickListener(RenderInfoPk renderInfoPk, String sessionid, AppPk pk) {
        this.renderInfoPk = renderInfoPk;
        this.sessionid = sessionid;
        this.pk = pk;
    }

    @Override
    public void onClick(View v) {
        if (!XoneApp.getInstance().checkLogin(this.renderInfoPk.itemView.getContext())) {
            return;
        }

        // A value of -1 means no request is in flight; taps made while one is pending are ignored.
        if (this.renderInfoPk.pendingRequestId != -1)
            return;

        XoneService.getInstance().addListener(this.renderInfoPk.callback);
        this.renderInfoPk.pendingRequestId = XoneService.getInstance().joinInfo(2, sessionid, pk.getResId(), ((AppPkItem) pk.getItemList().get(1)).getItemId());
        this.renderInfoPk.showDialog(this.renderInfoPk.itemView.getContext());
    }
}
