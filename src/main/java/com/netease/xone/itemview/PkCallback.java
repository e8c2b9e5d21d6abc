/*
 * Receives protocol results for PK join requests and reacts only to the task id stored in
 * RenderInfoPk.pendingRequestId. Other tasks reported to the same listener are ignored. On either
 * outcome it resets the id to -1, unregisters itself and closes the progress dialog, so the
 * buttons can submit again.
 */
package com.netease.xone.itemview;

import android.widget.Toast;

import com.netease.xone.R;
import com.netease.xone.app.XoneApp;

import protocol.ProtocolCallbacks;
import protocol.XoneService;

class PkCallback extends ProtocolCallbacks {
    final RenderInfoPk renderInfoPk;

    PkCallback(RenderInfoPk renderInfoPk) {
        this.renderInfoPk = renderInfoPk;
    }

    @Override
    public void onError(int taskId, int code, String message) {
        if (this.renderInfoPk.pendingRequestId == taskId) {
            this.renderInfoPk.pendingRequestId = -1;
            XoneService.getInstance().removeListener(this.renderInfoPk.callback);

            this.renderInfoPk.dismissDialog();

            // Code 8193 shows the common network-error toast; every other code shows the PK
            // failure toast.
            if (code == 8193) {
                Toast.makeText(XoneApp.getInstance(), R.string.network_error_common, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(XoneApp.getInstance(), R.string.info_pk_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onUpdateResource(int taskId, Object data) {
        if (this.renderInfoPk.pendingRequestId == taskId) {
            this.renderInfoPk.pendingRequestId = -1;
            XoneService.getInstance().removeListener(this.renderInfoPk.callback);

            this.renderInfoPk.dismissDialog();

            // A null payload shows the into_vote_selected toast; a non-null payload shows nothing.
            if (data == null) {
                Toast.makeText(XoneApp.getInstance(), R.string.into_vote_selected, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
