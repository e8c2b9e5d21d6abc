/*
 * Posted task that lets the first find-friends page start loading, but only once the fragment list
 * exists and holds a page at index 0.
 */
package com.netease.xone.activity;

import com.netease.xone.fragment.FindFriendsFragment;

class FindFriendsRefreshFirstTabRunnable implements Runnable {

    final ActivityFindFriends activity;

    FindFriendsRefreshFirstTabRunnable(ActivityFindFriends activityfindfriends) {
        super();
        activity = activityfindfriends;
    }

    @Override
    public void run() {
        if (activity.fragments != null && activity.fragments.get(0) != null) {
            ((FindFriendsFragment) activity.fragments.get(0)).enableLoadIfAllowed();
        }
    }
}
