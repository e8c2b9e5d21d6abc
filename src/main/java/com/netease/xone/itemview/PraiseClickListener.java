/*
 * Opens the profile of the user who gave a praise when the avatar is tapped.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;

import com.netease.xone.activity.ActivityProfile;

import protocol.meta.InfoPraise;

class PraiseClickListener implements View.OnClickListener {

    final PraiseItemView owner;
    final InfoPraise praise;
    final Context context;

    PraiseClickListener(PraiseItemView owner_, InfoPraise praise_, Context context_) {
        owner = owner_;
        praise = praise_;
        context = context_;
    }

    @Override
    public void onClick(View v) {
        // A praise without a user makes the click do nothing.
        if (praise.getUser() != null) {
            ActivityProfile.start(context, praise.getUser().getUserId());
        }
    }
}
