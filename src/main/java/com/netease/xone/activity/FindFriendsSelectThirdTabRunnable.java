/*
 * Posted task that moves the find-friends screen to the page at index 3: it enables that page's
 * load, hides the invite badge, records the index and selects both the tab and the pager page. It
 * does nothing until the tabs, pager, fragments and badge all exist.
 */
package com.netease.xone.activity;

import com.netease.xone.fragment.FindFriendsFragment;

class FindFriendsSelectThirdTabRunnable implements Runnable {

    final ActivityFindFriends activity;

    FindFriendsSelectThirdTabRunnable(ActivityFindFriends activityfindfriends) {
        super();
        activity = activityfindfriends;
    }

    @Override
    public void run() {
        if (activity.tabContainer != null && activity.viewPager != null && activity.fragments != null
                && activity.inviteBadge != null) {
            ((FindFriendsFragment) activity.fragments.get(3)).enableLoadIfAllowed();
            activity.inviteBadge.hide();
            activity.currentIndex = 3;
            activity.tabContainer.selectTab(3);
            activity.viewPager.setCurrentItem(3);
        }
    }
}
