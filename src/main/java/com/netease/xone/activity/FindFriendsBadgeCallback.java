/*
 * Keeps the find-friends screen's invite badge in step with protocol events: a new-message state
 * builds the badge over one tab on first use and shows the cached invite count, while a loaded
 * user list hides it. The badge lives on the activity, so the tab runnables and the tab listener
 * read the same instance.
 */
package com.netease.xone.activity;

import com.netease.xone.R;
import com.netease.xone.dataMgr.KeyValueCache;
import com.netease.xone.widget.BadgeView;

import java.util.List;

import app.util.AppUtils;
import protocol.ProtocolCallbacks;
import protocol.meta.User;

class FindFriendsBadgeCallback extends ProtocolCallbacks {

    final ActivityFindFriends activity;

    FindFriendsBadgeCallback(ActivityFindFriends activityfindfriends) {
        super();
        activity = activityfindfriends;
    }

    @Override
    public void onUserListLoadError(int i, int j, String s) {
    }

    @Override
    public void onUserListLoaded(int i, List<User> list) {
        if (activity.inviteBadge != null)
            activity.inviteBadge.hide();
    }

    @Override
    public void onNewMessageState(int i, boolean flag) {
        // The badge is built once, on the first message-state event, and starts hidden. The
        // user-list callback only hides a badge that already exists, so before this point it does
        // nothing.
        if (activity.inviteBadge == null) {
            activity.inviteBadge = new BadgeView(activity, activity.tabContainer.getChildAt(6));
            activity.inviteBadge.setPosition(2);
            activity.inviteBadge.setMargin(AppUtils.dipToPx(activity, 4F));
            activity.inviteBadge.setBackgroundResource(R.drawable.icon_count);
            activity.inviteBadge.setTextColor(activity.getResources().getColor(R.color.white));
            activity.inviteBadge.setTextSize(12F);
            activity.inviteBadge.hide();
        }
        if (flag) {
            // A missing cache entry counts as zero. With a count of 0 or a false flag the badge
            // keeps whatever visibility it had; a count of 5 shows the text 5.
            int j = KeyValueCache.getInstance().get("newInviteCount") != null ? ((Integer) KeyValueCache.getInstance()
                    .get("newInviteCount")).intValue() : 0;
            if (j > 0) {
                activity.inviteBadge.show();
                activity.inviteBadge.setText((new StringBuilder()).append("").append(j).toString());
                return;
            }
        }
    }
}
