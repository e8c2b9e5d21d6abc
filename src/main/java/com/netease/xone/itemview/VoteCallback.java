/*
 * Receives protocol results for vote requests and reacts only to the task id stored in
 * RenderInfoVote.voteRequestId. Other tasks reported to the same listener are ignored. On either
 * outcome it resets the id to -1, unregisters voteListener and closes the owner's dialog, which
 * frees the owner to submit again.
 */
package com.netease.xone.itemview;

import android.widget.Toast;

import com.netease.xone.R;
import com.netease.xone.app.XoneApp;

import protocol.ProtocolCallbacks;
import protocol.XoneService;

class VoteCallback extends ProtocolCallbacks {
    final RenderInfoVote owner;

    VoteCallback(RenderInfoVote owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int taskId, int code, String message) {
        if (this.owner.voteRequestId == taskId) {
            this.owner.voteRequestId = -1;
            XoneService.getInstance().removeListener(this.owner.voteListener);

            this.owner.dismissDialog();

            // Code 8193 shows the common network-error toast; every other code shows the vote
            // failure toast.
            if (code == 8193) {
                Toast.makeText(XoneApp.getInstance(), R.string.network_error_common, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(XoneApp.getInstance(), R.string.info_vote_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onUpdateResource(int taskId, Object data) {
        if (this.owner.voteRequestId == taskId) {
            this.owner.voteRequestId = -1;
            XoneService.getInstance().removeListener(this.owner.voteListener);

            this.owner.dismissDialog();

            // A null payload shows the into_vote_selected toast; a non-null payload shows nothing.
            if (data == null) {
                Toast.makeText(XoneApp.getInstance(), R.string.into_vote_selected, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
