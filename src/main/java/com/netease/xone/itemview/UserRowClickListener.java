/*
 * Opens the profile of the row's user on tap. When the user carries a non-zero flag, the view is
 * first tracked as a VIEW_RECOMMEND_USER event with the viewer id, user id and flag.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;

import com.netease.mobidroid.DATracker;
import com.netease.xone.activity.ActivityProfile;
import com.netease.xone.common.TrackingEvents;
import app.util.AppUtils;
import db.appinfo.UserDao;

import protocol.meta.User;

class UserRowClickListener implements View.OnClickListener {
    final UserItemHolder holder;
    final User user;
    final Context context;

    UserRowClickListener(final UserItemHolder holder, User user, Context context) {
        this.holder = holder;
        this.user = user;
        this.context = context;
    }

    @Override
    public void onClick(final View v) {
        // Both branches open the same profile; only the tracking differs.
        if(user.flag == 0)
            ActivityProfile.start(context, user.userId);
        else{
            DATracker.getInstance()
                    .trackEvent(TrackingEvents.VIEW_RECOMMEND_USER, 0,
                            AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()), AppUtils.toTrackingValue(user.userId), AppUtils.toTrackingValue(String.valueOf(user.flag)));
            ActivityProfile.start(context, user.userId);
        }
    }
}
