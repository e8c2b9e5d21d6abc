/*
 * Fills an advice list row from a UserAdvice: the avatar, a text line made of the author's
 * nickname followed by the advice content, and a relative creation time. The nickname part is
 * tinted white with a span. The avatar gets a new AdviceProfileClickListener on every bind, so a
 * recycled row opens the profile of the author now shown.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.view.ProfileView;

import protocol.meta.UserAdvice;
import app.util.TimeFormatter;

public class AdviceViewHolder {
    private TextView adviceInfoView;
    private TextView adviceTimeView;
    private ProfileView avatarView;


    public AdviceViewHolder(View itemView) {
        adviceInfoView = (TextView)itemView.findViewById(R.id.advice_info);
        adviceTimeView = (TextView)itemView.findViewById(R.id.advice_time);
        avatarView = (ProfileView)itemView.findViewById(R.id.user_avatar);
    }

    public void bind(Context context, UserAdvice advice) {
        // A null advice leaves every view with what the previous binding put there.
        if (advice != null) {
            if (advice.user != null) {
                avatarView.updateAvatar(advice.user.userAttr, advice.user.avatar);
            }

            String userId = advice.user == null ? null : advice.user.userId;
            avatarView.setOnClickListener(new AdviceProfileClickListener(this, userId, context));

            String nickName = advice.user == null ? "" : advice.user.nickname + " ";
            String infoString = nickName + advice.content;
            adviceInfoView.setText(infoString, TextView.BufferType.SPANNABLE);
            // The cast holds because the text was set with BufferType.SPANNABLE just above.
            Spannable span = (Spannable) adviceInfoView.getText();
            // The span length includes the trailing space: nickname "Tom" gives "Tom ", so
            // characters 0 to 4 turn white. With no user the prefix is empty, its length is 0, and
            // no span is added.
            int len = nickName.length();
            if (len > 0) {
                span.setSpan(new ForegroundColorSpan(Color.WHITE), 0, len,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            adviceTimeView.setText(TimeFormatter.formatRelativeTime(context, advice.createTime));
        }
    }
}
