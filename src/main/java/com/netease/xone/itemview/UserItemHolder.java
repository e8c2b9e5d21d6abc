/*
 * Holds the views of a user list row and fills them from a User: avatar, nickname, optional
 * signature and a follow button whose look follows the follow and followed flags. bind attaches a
 * UserRowClickListener to the row and a FollowClickListener to the button, and each captures the
 * bound user. Rebinding a reused row replaces both listeners. Subclasses use the protected views.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.view.ProfileView;

import protocol.meta.User;
import db.appinfo.UserDao;

public class UserItemHolder {
    protected View itemView;
    protected TextView nameText;
    protected TextView signText;
    protected LinearLayout fansButton;
    protected TextView fansButtonText;
    protected ProfileView avatar;

    public UserItemHolder (View root) {
        itemView = root;
        nameText = (TextView)root.findViewById(R.id.user_name);
        signText = (TextView)root.findViewById(R.id.user_sign);
        fansButton = (LinearLayout)root.findViewById(R.id.user_fans_button);
        fansButtonText = (TextView)root.findViewById(R.id.user_fans_button_text);
        avatar = (ProfileView)root.findViewById(R.id.user_avatar);
    }

    public void bind(Context context, User user) {
        // The viewer's own row hides the follow button; user.userId must be non-null for this
        // comparison.
        if (user.userId.equals(UserDao.getInstance().getCurrentUserId())) {
            fansButton.setVisibility(View.GONE);
        } else {
            fansButton.setVisibility(View.VISIBLE);
        }

        // Screen density converts dp paddings to pixels: 5 dp at density 2.0 is 10 px.
        final float density = context.getResources().getDisplayMetrics().density;

        if(itemView != null) {
            itemView.setOnClickListener(new UserRowClickListener(this, user, context));
        }
        avatar.updateAvatar(user.userAttr, user.avatar);
        nameText.setText(user.nickname);
        if (!TextUtils.isEmpty(user.signature)) {
            signText.setText(user.signature);
            signText.setVisibility(View.VISIBLE);
        } else {
            signText.setVisibility(View.GONE);
        }

        if (fansButton != null) {
            fansButton.setOnClickListener(new FollowClickListener(this, context, user));
            // follow 0 shows a blue add button with an icon. follow 1 shows a gray button that
            // reads followed, or a mutual-follow label with the exchange icon when followed is 1.
            // Other values of either flag leave the text and icon as the previous bind set them.
            if (user.follow == 0) {
                fansButton.setBackgroundResource(R.drawable.selector_blue_btn);
                fansButtonText.setCompoundDrawablePadding((int)(5 * density));
                fansButtonText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_add, 0, 0, 0);
                fansButtonText.setText(R.string.add_follow);
            } else if (user.follow == 1) {
                fansButton.setBackgroundResource(R.drawable.selector_gray_btn);
                if (user.followed == 0) {
                    fansButtonText.setCompoundDrawablePadding(0);
                    fansButtonText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    fansButtonText.setText(R.string.has_followed);
                } else if (user.followed == 1) {
                    fansButtonText.setCompoundDrawablePadding((int)(2 * density));
                    fansButtonText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.icon_exchange, 0, 0, 0);
                    fansButtonText.setText(R.string.followed_eachother);
                }
            }
        }
    }
}
