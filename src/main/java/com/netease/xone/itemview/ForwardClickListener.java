/*
 * Click handler for a forward row's avatar area. On click it looks up the user of the forward
 * captured at bind time and opens that user's profile, or does nothing when the user is null.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;

import com.netease.xone.activity.ActivityProfile;

import protocol.meta.InfoForward;

class ForwardClickListener implements View.OnClickListener {
    final InfoForwardViewHolder holder;
    final InfoForward forward;
    final Context context;

    ForwardClickListener(InfoForwardViewHolder holder, InfoForward forward, Context context) {
        this.holder = holder;
        this.forward = forward;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (forward.getUser() != null) {
            ActivityProfile.start(context, forward.getUser().getUserId());
        }
    }
}
