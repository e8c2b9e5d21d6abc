/*
 * Binds one user activity entry in a timeline: an avatar, rich text made of the user's nickname
 * followed by the activity text, a relative time, and a timeline background. The nickname part is
 * coloured white after the rich text is set. Span clicks in the text go to this object through
 * RichTextClickHandler. A tap on the avatar opens a ProfileClickListener for the user's id.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TimeFormatter;
import com.netease.xone.R;
import com.netease.xone.view.ProfileView;
import com.netease.xone.widget.richtext.DiscussTextView;

import protocol.meta.UserDynamic;

public class UserDynamicItemView extends RichTextClickHandler{
        
        private DiscussTextView contentView;
        private TextView timeView;
        private TextView timelineImageView;
        private ProfileView avatarView;
        private LinearLayout contentBgView;
        
        public UserDynamicItemView(View view) {
            super();
            
            this.contentView = (DiscussTextView) view.findViewById(R.id.dynamic_info);
            // Span clicks in the content are handled by the inherited RichTextClickHandler
            // behaviour.
            this.contentView.setSpanClickListener(this);
            this.timeView = (TextView) view.findViewById(R.id.dynamic_time);
            this.avatarView = (ProfileView) view.findViewById(R.id.user_avatar);
            this.timelineImageView = (TextView)view.findViewById(R.id.dynamic_timeline_image);
            this.contentBgView = (LinearLayout)view.findViewById(R.id.dynamic_info_bg);
        }
        
        public void bindDynamic(Context context,UserDynamic dynamic, boolean hideAvatar, boolean showAllBg) {
            // A null entry returns without touching any view.
            if(dynamic == null){
                return;
            }

            // The id is null when the entry has no user, and it is still handed to the avatar
            // listener.
            String userId = dynamic.userVO == null ? null : dynamic.userVO.userId;
            
            if (hideAvatar) {
                // INVISIBLE rather than GONE keeps the avatar's space, so the text stays aligned
                // with rows that show one.
                avatarView.setVisibility(View.INVISIBLE);
            } else {
                avatarView.setVisibility(View.VISIBLE);
                avatarView.setOnClickListener(new ProfileClickListener(this, userId, context));
                // The click listener is attached even when there is no user, but the avatar image
                // is only updated when a user exists.
                if (dynamic.userVO != null)
                    avatarView.updateAvatar(dynamic.userVO.userAttr, dynamic.userVO.avatar);
            }
            
            // The nickname gets a trailing space. Without a user it is empty, so nothing is
            // highlighted.
            String nickName = dynamic.userVO == null ? "" : dynamic.userVO.nickname + " ";
            String content = nickName + dynamic.dynamicInfo;
            
            contentView.setDisplayMode(DiscussTextView.MODE_DYNAMIC);
            contentView.setRichText(content);
            // Highlight the leading nickname
            Spannable span = (Spannable) contentView.getText();
            // A nickname of "abc" gives the prefix "abc " of length 4, so characters 0 to 4,
            // including the space, turn white. The cast above requires setRichText to leave
            // Spannable text in the view.
            int pos = nickName.length();
            span.setSpan(new ForegroundColorSpan(Color.WHITE), 0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            timeView.setText(TimeFormatter.formatRelativeTime(context, dynamic.createTime));
            
            // showAllBg selects the bottom timeline background; otherwise the top one is used.
            if(showAllBg){
            	timelineImageView.setBackgroundResource(R.drawable.bg_timeline_bottom);
            }else{
            	timelineImageView.setBackgroundResource(R.drawable.bg_timeline_top);
            }

        }
    }
