/*
 * Restores the find-friends tab saved in settings by selecting it in both the tab bar and the
 * pager and enabling its page's load. Index 0 is left alone as the starting tab, and index 3 is
 * restored only when the login check passes.
 */
package com.netease.xone.activity;

import com.netease.xone.app.XoneApp;
import com.netease.xone.fragment.FindFriendsFragment;
import app.prefs.SettingPrefs;

class FindFriendsRestoreTabRunnable implements Runnable {

    final ActivityFindFriends activity;

    FindFriendsRestoreTabRunnable(ActivityFindFriends activityfindfriends) {
        super();
        activity = activityfindfriends;
    }

    @Override
    public void run() {
        if (activity.tabContainer != null && activity.viewPager != null && SettingPrefs.getActivityFindFriendsIndex(activity) != 0
                && (SettingPrefs.getActivityFindFriendsIndex(activity) != 3 || XoneApp.getInstance().checkLogin(activity))) {
            // currentIndex is set before selecting, so a later tab restore returns to this saved
            // tab rather than to 0.
            activity.currentIndex = SettingPrefs.getActivityFindFriendsIndex(activity);
            activity.tabContainer.selectTab(SettingPrefs.getActivityFindFriendsIndex(activity));
            activity.viewPager.setCurrentItem(SettingPrefs.getActivityFindFriendsIndex(activity));
            if (activity.fragments != null && activity.fragments.get(0) != null)
                ((FindFriendsFragment) activity.fragments.get(SettingPrefs.getActivityFindFriendsIndex(activity))).enableLoadIfAllowed();
        }
    }
}
