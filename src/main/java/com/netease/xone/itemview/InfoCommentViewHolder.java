/*
 * Binds a comment list row: the avatar and nickname from the comment's user, the relative time,
 * and the digest rendered as rich text. Span clicks on the digest go to the handling inherited
 * from RichTextClickHandler. When the layout has an avatar wrapper, it gets a new
 * CommentAvatarClickListener on each bind, so it opens the profile of the comment now shown.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.view.ProfileView;
import com.netease.xone.widget.richtext.DiscussTextView;

import protocol.meta.InfoComment;
import app.util.TimeFormatter;

public class InfoCommentViewHolder extends RichTextClickHandler {
    public int position;
    private View itemView;
    private ProfileView avatarView;
    private TextView nameView;
    private TextView timeView;
    private DiscussTextView contentView;

    public InfoCommentViewHolder(View continerView) {
        itemView = continerView;
        avatarView = (ProfileView)continerView.findViewById(R.id.image);
        nameView = (TextView)continerView.findViewById(R.id.name);
        timeView = (TextView)continerView.findViewById(R.id.time);
        contentView = (DiscussTextView)continerView.findViewById(R.id.content);
        contentView.setSpanClickListener(this);
    }

    public void bind(Context context, InfoComment comment) {
        // A null comment changes nothing. A comment without a user leaves the avatar and name from
        // the row's previous binding.
        if (comment != null) {
            if (comment.getUser() != null) {
                avatarView.updateAvatar(comment.getUser().getUserAttr(), comment.getUser()
                        .getAvatar());
                nameView.setText(comment.getUser().getNickname());
            }
            timeView.setText(TimeFormatter.formatRelativeTime(context, comment.getTime()));
            contentView.setRichText(comment.getDigest());
            // The wrapper is looked up on each bind because it is not kept in a field. Layouts
            // without this id get no avatar click.
            View wrapperView = itemView.findViewById(R.id.image_wrapper);
            if (null != wrapperView) {
                wrapperView.setOnClickListener(new CommentAvatarClickListener(this, comment,
                        context));

            }
        }
    }

}
