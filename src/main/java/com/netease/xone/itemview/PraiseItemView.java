/*
 * Binds a single praise entry: avatar, nickname with a praise suffix, relative time and an
 * optional divider line. Tapping the avatar wrapper opens the praising user's profile.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.util.TimeFormatter;
import com.netease.xone.R;
import com.netease.xone.view.ProfileView;

import protocol.meta.InfoPraise;

public class PraiseItemView {

    private View itemView;
    private ProfileView avatarView;
    private TextView nameView;

    private TextView timeView;
    private View lineView;

    public int index;

    public PraiseItemView(View view) {
        this.itemView = view;

        this.avatarView = (ProfileView) this.itemView.findViewById(R.id.image);
        this.nameView = (TextView) this.itemView.findViewById(R.id.name);
        this.timeView = (TextView) this.itemView.findViewById(R.id.time);
        this.lineView = this.itemView.findViewById(R.id.line);
    }

    public void bindPraise(Context context, InfoPraise praise, boolean hideLine) {

        // A null praise returns without touching any view, so a recycled view keeps its previous
        // content.
        if (praise != null) {
            // Without a user, the avatar and name are left unchanged, but time, divider and click
            // handling are still bound.
            if (praise.getUser() != null) {
                this.avatarView.updateAvatar(praise.getUser().getUserAttr(), praise.getUser().getAvatar());
                // The nickname is joined directly with the infodetail_praise_content string, with
                // no separator added here.
                String nickName = praise.getUser().getNickname() + context.getResources().getString(R.string.infodetail_praise_content);
                this.nameView.setText(nickName);
            }

            this.timeView.setText(TimeFormatter.formatRelativeTime(context, praise.getTime()));
            // hideLine lets the caller drop the divider, for example under the last entry of a
            // list.
            this.lineView.setVisibility(hideLine ? View.GONE : View.VISIBLE);
            
            // The wrapper is optional in the layout. When it is absent, the avatar is not
            // clickable.
            View avatarWrapper = itemView.findViewById(R.id.image_wrapper);
            if (avatarWrapper != null) {
                avatarWrapper.setOnClickListener(new PraiseClickListener(this, praise, context));
            }
        }
    }
}
