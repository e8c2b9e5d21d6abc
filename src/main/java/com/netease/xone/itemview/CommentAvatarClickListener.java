/*
 * Click handler for a comment row's avatar area. It keeps the comment bound at that time and, when
 * clicked, opens the profile of that comment's user, doing nothing if the comment has no user.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;

import com.netease.xone.activity.ActivityProfile;

import protocol.meta.InfoComment;

class CommentAvatarClickListener implements View.OnClickListener {
    final InfoCommentViewHolder holder;
    final InfoComment comment;
    final Context context;

    CommentAvatarClickListener(InfoCommentViewHolder holder, InfoComment comment, Context context) {
        this.holder = holder;
        this.comment = comment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (comment.getUser() != null) {
            ActivityProfile.start(context, comment.getUser().getUserId());
        }
    }
}
