/*
 * Shows an author header (avatar, optional label icon, nickname and relative time) for an info
 * item and opens the author's page when tapped. Both renderView overloads pass the user and time
 * to renderUser, which also keeps the user for onClick.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.MethodTrace;
import app.util.TimeFormatter;

import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityProfile;
import com.netease.xone.activity.ActivitySourceDetail;
import com.netease.xone.view.ProfileView;

import db.appinfo.UserAccount;
import db.appinfo.UserDao;

import protocol.meta.AppHead;
import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;

public class UserInfoItemView implements View.OnClickListener, IRenderInfoBase {

    // constant
    public static final String TAG = UserInfoItemView.class.getSimpleName();
    // variable
    private AppHead user;
    private View itemView;
    private ProfileView avatarView;
    private ImageView avatarLabelView;
    private TextView nicknameView, timeView;

    public UserInfoItemView(View itemView) {
        this.itemView = itemView;
        this.avatarView = (ProfileView) this.itemView.findViewById(R.id.avatar);
        this.avatarLabelView = (ImageView) this.itemView.findViewById(R.id.avatar_label);
        this.nicknameView = (TextView) this.itemView.findViewById(R.id.nickname);
        this.timeView = (TextView) this.itemView.findViewById(R.id.time);
        this.itemView.setOnClickListener(this);
    }

    private void renderUser(Context context, AppHead user, long time) {
        UserDao userdao = UserDao.getInstance();
        UserAccount cur_user = userdao.getCurrentUser();
        if (user != null) {
            String avatarUrl = null;
            // When the item's author is the logged-in user, the current account's avatar replaces
            // the one sent with the item; the nickname below follows the same rule.
            if (cur_user != null && cur_user.userId.equals(user.getUserId())) {
                avatarUrl = cur_user.avatar;
            } else {
                avatarUrl = user.getAvatar();
            }
            this.avatarView.updateAvatar(user.getUserAttr(), avatarUrl);
            // The label is cleared before the switch, so only type 3 users with attribute 1 or 2
            // get an icon and every other combination shows none.
            this.avatarLabelView.setImageDrawable(null);
            switch (user.getUserType()) {
            case 3:
                switch (user.getUserAttr()) {
                case 1:
                    this.avatarLabelView.setImageResource(R.drawable.icon_label_game);
                    break;
                case 2:
                    this.avatarLabelView.setImageResource(R.drawable.icon_label_other);
                    break;
                }
                break;
            }
            String name = null;
            if (cur_user != null && cur_user.userId.equals(user.getUserId())) {
                name = cur_user.nickname;
            } else {
                name = user.getNickname();
            }
            this.nicknameView.setText(name);
        } else {
            // Without a user, the avatar falls back to attribute 1 with no URL and the nickname is
            // emptied; the time is still shown.
            this.avatarLabelView.setImageDrawable(null);
            this.avatarView.updateAvatar(1, null);
            this.nicknameView.setText(null);
        }
        String times = TimeFormatter.formatRelativeTime(context, time);
        this.timeView.setText(times);
        // Stored after rendering; onClick does nothing while it is null.
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        if (user != null) {
            // Type 1 opens the profile screen. Type 3 opens the source detail screen and needs the
            // user id to parse as an int, or Integer.valueOf throws NumberFormatException. Other
            // types do nothing.
            switch (user.getUserType()) {
            case 1:
                ActivityProfile.start(v.getContext(), user.getUserId());
                break;
            case 3:
                ActivitySourceDetail.start(v.getContext(),
                        Integer.valueOf(user.getUserId()).intValue(),
                        user.getNickname());
                break;
            }
        }
    }

    @Override
    public void renderView(Context context, AppInfo info) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        renderUser(context, info.getUser(), info.getTime());
    }

    @Override
    public void renderView(Context context, AppInfoDetail info) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        renderUser(context, info.getUser(), info.getTime());
    }

}
