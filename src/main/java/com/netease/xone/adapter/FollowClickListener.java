/*
 * Handles a tap on a friend row's follow button. It sends a follow request when the user is not
 * followed (follow is 0) and an unfollow request otherwise. It then shows a progress dialog whose
 * dismissal cancels that request through FollowActionCallback.
 */
package com.netease.xone.adapter;

import android.text.TextUtils;
import android.view.View;

import com.netease.xone.R;
import com.netease.xone.activity.ActivityX1Base;
import com.netease.xone.app.XoneApp;

import protocol.XoneService;
import protocol.meta.UsernameVO;

/**
 * Follows or unfollows the user of an item and shows a progress dialog while the request runs.
 */
class FollowClickListener implements View.OnClickListener {

    final FriendsAdapter adapter;

    final UsernameVO user;

    FollowClickListener(FriendsAdapter parent, UsernameVO u) {
        adapter = parent;
        user = u;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent when checkLogin reports false for the adapter's context.
        if (!XoneApp.getInstance().checkLogin(adapter.context)) {
            return;
        }
        // Rows without a userId are contacts rather than accounts, so there is nothing to follow.
        if (TextUtils.isEmpty(user.userId)) {
            return;
        }

        int requestId = 0;
        String text = null;

        if (user.follow == 0) {
            // Add follow
            text = adapter.context.getString(R.string.doing_add_follow);
            requestId = XoneService.getInstance()
                    .followUser(user.userId);
        }
        else {
            // Cancel follow
            text = adapter.context.getString(R.string.doing_cancel_follow);
            requestId = XoneService.getInstance().cancelFollow(user.userId);
        }

        // The dialog, and with it the cancel-on-dismiss hook, exists only when the adapter's
        // context is an ActivityX1Base; otherwise the request runs with no dialog.
        if (adapter.context instanceof ActivityX1Base) {
            ((ActivityX1Base) adapter.context).showDialog(adapter.context, text,
                    new FollowActionCallback(this, requestId));
        }
    }

}
