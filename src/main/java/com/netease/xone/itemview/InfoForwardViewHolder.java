/*
 * Binds a forward list row: the avatar and nickname from the forward's user, the relative time,
 * and the rich-text digest, whose span clicks go to the inherited RichTextClickHandler. When the
 * layout has an avatar wrapper, a ForwardClickListener is attached to it.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.view.ProfileView;
import com.netease.xone.widget.richtext.DiscussTextView;

import protocol.meta.InfoForward;
import app.util.TimeFormatter;

public class InfoForwardViewHolder extends RichTextClickHandler {

    public int position;

    private View itemView;
    private ProfileView avatarView;
    private TextView nameView;
    private TextView timeView;
    private DiscussTextView contentView;

    public InfoForwardViewHolder(View continerView) {
        itemView = continerView;
        avatarView = (ProfileView)continerView.findViewById(R.id.image);
        nameView = (TextView)continerView.findViewById(R.id.name);
        timeView = (TextView)continerView.findViewById(R.id.time);
        contentView = (DiscussTextView)continerView.findViewById(R.id.content);
        contentView.setSpanClickListener(this);
    }

    public void bind(Context context,
            InfoForward forward) {
        // The avatar and name are reset first, so a forward without a user does not show the
        // previous row's user after recycling.
        avatarView.updateAvatar(1, null);
        nameView.setText(null);
        // The forward must be non-null here, because its getters are called without a check.
        if (forward.getUser() != null) {
            avatarView.updateAvatar(forward.getUser().getUserAttr(), forward.getUser()
                    .getAvatar());
            nameView.setText(forward.getUser().getNickname());

        }
        timeView.setText(TimeFormatter.formatRelativeTime(context,
                forward.getTime()));

        contentView.setRichText(forward.getDigest());

        View wrapperView = itemView.findViewById(R.id.image_wrapper);
        if (null != wrapperView) {
            wrapperView.setOnClickListener(new ForwardClickListener(this, forward, context));
        }
    }
}
