package com.netease.xone.activity;

import com.netease.xone.app.XoneApp;
import com.netease.xone.fragment.FindFriendsFragment;
import prefs.NetworkUtils;

/**
 * Reopens the saved tab; saved tab 0 is skipped, and tab 3 is reopened only when the login check
 * passes.
 */
class FindFriendsRestoreTabRunnable implements Runnable {

    final ActivityFindFriends activity;

    FindFriendsRestoreTabRunnable(ActivityFindFriends activityfindfriends) {
        super();
        activity = activityfindfriends;
    }

    @Override
    public void run() {
        if (activity.tabContainer != null && activity.viewPager != null && NetworkUtils.getSavedTab(activity) != 0
                && (NetworkUtils.getSavedTab(activity) != 3 || XoneApp.getInstance2().checkLogin(activity))) {
            activity.currentIndex = NetworkUtils.getSavedTab(activity);
            activity.tabContainer.selectTab(NetworkUtils.getSavedTab(activity));
            activity.viewPager.setCurrentItem(NetworkUtils.getSavedTab(activity));
            // The check is on fragment 0 even though the saved index is the one loaded.
            if (activity.fragments != null && activity.fragments.get(0) != null)
                ((FindFriendsFragment) activity.fragments.get(NetworkUtils.getSavedTab(activity))).enableLoadIfAllowed();
        }
    }
}
