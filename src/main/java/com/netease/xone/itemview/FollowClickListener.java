/*
 * Handles a tap on a user row's follow button. After the login check it sends a follow or unfollow
 * request through XoneService. When the context is an ActivityX1Base, it also shows a progress
 * dialog whose dismissal cancels that request through FollowCallback.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;

import com.netease.mobidroid.DATracker;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityX1Base;
import com.netease.xone.app.XoneApp;
import com.netease.xone.common.TrackingEvents;
import app.util.AppUtils;
import db.appinfo.UserDao;
import protocol.XoneService;

import protocol.meta.User;

class FollowClickListener implements View.OnClickListener {
    final UserItemHolder holder;
    final Context context;
    final User user;

    FollowClickListener(final UserItemHolder holder, final Context context, final User user) {
        this.holder = holder;
        this.context = context;
        this.user = user;
    }

    @Override
    public void onClick(final View button) {
        // checkLogin gates everything; when it returns false, no request is sent.
        if (XoneApp.getInstance().checkLogin(context)) {
            String statusBarTip = "";
            int operationId;
            // follow 0 means not yet followed; any other value sends an unfollow.
            if (user.follow == 0) {
                statusBarTip = context.getString(R.string.doing_add_follow);
                operationId = XoneService.getInstance().followUser(user.userId);
                // A non-zero flag also tracks the follow as a FOLLOW_RECOMMEND_USER event carrying
                // the flag value.
                if(user.flag != 0){
                    DATracker.getInstance()
                            .trackEvent(TrackingEvents.FOLLOW_RECOMMEND_USER, 0,
                                    AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()), AppUtils.toTrackingValue(user.userId), AppUtils.toTrackingValue(String.valueOf(user.flag)));
                }
            } else {
                statusBarTip = context.getString(R.string.doing_cancel_follow);
                operationId = XoneService.getInstance().cancelFollow(user.userId);
            }
            // Other contexts still send the request but show no dialog, so there is no dismissal
            // to cancel it.
            if (context instanceof ActivityX1Base)
                ((ActivityX1Base) context).showDialog(context, statusBarTip, new FollowCallback(this, operationId));
        }
    }
}
