/*
 * Protocol callbacks for a PraiseFooterView's praise request. Each handler acts only when the
 * request id equals the owner's praiseRequestId. It then resets that id to -1, removes
 * owner.praiseCallback from XoneService and dismisses and clears any progress dialog.
 */
package com.netease.xone.itemview;

import android.widget.Toast;

import com.netease.xone.app.XoneApp;

import protocol.ProtocolCallbacks;
import protocol.XoneService;

class ItemViewRequestCallback extends ProtocolCallbacks {
    final PraiseFooterView owner;

    ItemViewRequestCallback(PraiseFooterView owner) {
        this.owner = owner;
    }

    @Override
    public void onResetCountError(int reqID, int resId, String message) {
        if (owner.praiseRequestId == reqID) {
            owner.praiseRequestId = -1;
            XoneService.getInstance().removeListener(owner.praiseCallback);
            if (owner.praiseDialog != null) {
                owner.praiseDialog.dismiss();
                owner.praiseDialog = null;
            }
            // On failure, the server's message is shown as a short toast.
            Toast.makeText(XoneApp.getInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPraiseChanged(int reqID, Object o) {
        if (owner.praiseRequestId == reqID) {
            owner.praiseRequestId = -1;
            // A non-null result marks the item as praised; a null result marks it as not praised.
            if (o != null) {
                owner.praised = true;
            } else {
                owner.praised = false;
            }
            XoneService.getInstance().removeListener(owner.praiseCallback);
            if (owner.praiseDialog != null) {
                owner.praiseDialog.dismiss();
                owner.praiseDialog = null;
            }
        }
    }
}
