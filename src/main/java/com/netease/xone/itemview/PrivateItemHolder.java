/*
 * Fills one row of the private message list from a PrivateList entry: the other user's avatar and
 * nickname, a preview of the last letter, its relative time and an unread label. bind also
 * installs a click listener that carries the item, rebinds this holder and opens the session.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.TimeFormatter;

import com.netease.xone.R;
import com.netease.xone.view.ProfileView;

import protocol.meta.PrivateList;

public class PrivateItemHolder {
    protected ProfileView avatar;
    protected TextView nameText;
    protected TextView lastMsgText;
    protected TextView timeText;
    protected TextView unreadText;
    protected View itemView;

    public PrivateItemHolder(View view) {
        this.itemView = view;
        nameText = (TextView) view.findViewById(R.id.private_name);
        lastMsgText = (TextView) view.findViewById(R.id.private_last_msg);
        timeText = (TextView) view.findViewById(R.id.private_time);
        unreadText = (TextView) view.findViewById(R.id.private_unread);
        avatar = (ProfileView) view.findViewById(R.id.private_avatar);
        
        int avatarSize = (int) view.getResources().getDimension(R.dimen.common_avatar_size);
    }

    /**
     * item.user, item.letter and the letter's create time must be non-null.
     */
    public void bind(Context context, final PrivateList item) {
        final float density = context.getResources().getDisplayMetrics().density;

        // The listener is replaced on every bind, so a recycled row opens the item it currently
        // shows.
        if (itemView != null) {
            itemView.setOnClickListener(new PrivateItemClickListener(this, item, context));
        }

        avatar.updateAvatar(item.user.userAttr, item.user.avatar);
        nameText.setText(item.user.nickname);
        // The preview prefers message text, then an audio placeholder, then a picture placeholder.
        // If all three are empty, the text view keeps whatever it showed before.
        if (!TextUtils.isEmpty(item.letter.getMsg())) {
            lastMsgText.setText(item.letter.getMsg());
        } else if (!TextUtils.isEmpty(item.letter.getAudio())) {
            lastMsgText.setText("[语音]");
        } else if (!TextUtils.isEmpty(item.letter.getPicture())) {
            lastMsgText.setText("[图片]");
        }
        timeText.setText(TimeFormatter.formatRelativeTime(context, item.letter.getCreateTime().longValue()));

        // With zero or fewer unread letters, the label is cleared to an empty string rather than
        // hidden.
        if (item.unReadCount > 0) {
            unreadText.setText(context.getResources().getString(R.string.private_list_unread, item.unReadCount));
        } else {
            unreadText.setText("");
        }
    }
}
