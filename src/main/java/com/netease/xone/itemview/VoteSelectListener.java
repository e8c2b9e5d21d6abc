/*
 * Passes option selection in an AbsLinearLayout to RenderInfoVote.submitVote, along with the vote,
 * its key and the chosen index. A first selection and a repeat selection are handled the same way:
 * the PK view is deselected, then the vote is submitted.
 */
package com.netease.xone.itemview;

import android.view.View;

import protocol.meta.AppVote;

class VoteSelectListener implements AbsLinearLayout.OnSelectListener {
    final RenderInfoVote owner;
    final RenderInfoVote.PKView view;
    final AppVote vote;
    final String key;

    VoteSelectListener(RenderInfoVote renderInfoVote, RenderInfoVote.PKView view, AppVote vote, String key) {
        this.owner = renderInfoVote;
        this.view = view;
        this.vote = vote;
        this.key = key;
    }

    @Override
    public void onReSelected(View v, int which) {
        this.view.setSelected(false);
        this.owner.submitVote(vote, key, which);
    }

    @Override
    public void onSelected(View v, int which) {
        this.view.setSelected(false);
        this.owner.submitVote(vote, key, which);
    }
}
