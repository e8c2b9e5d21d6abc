/*
 * Click handler for an advice row's avatar. It holds the user id captured at bind time and opens
 * that user's profile screen, doing nothing when the id is null.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;

import com.netease.xone.activity.ActivityProfile;

class AdviceProfileClickListener implements View.OnClickListener {
    final AdviceViewHolder holder;
    final String userId;
    final Context context;

    AdviceProfileClickListener(AdviceViewHolder holder, String userId, Context context) {
        this.holder = holder;
        this.userId = userId;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (userId != null) {
            ActivityProfile.start(context, userId);
        }
    }
}
