/*
 * Reacts to tab taps on the find-friends screen by moving the pager, starting or refreshing the
 * chosen page, and recording a tracking event for pages 0 and 1. Page 3 needs a login. Without
 * one, the listener leaves currentIndex unchanged and posts FindFriendsTabRestoreRunnable, which
 * selects the previous tab again.
 */
package com.netease.xone.activity;

import android.os.Handler;
import android.view.View;

import app.util.AppUtils;
import com.netease.mobidroid.DATracker;
import com.netease.xone.common.TrackingEvents;
import com.netease.xone.app.XoneApp;
import com.netease.xone.fragment.FindFriendsFragment;
import com.netease.xone.widget.tabview.OnTabSelectListener;
import db.appinfo.UserDao;

class FindFriendsTabListener implements OnTabSelectListener {

    final ActivityFindFriends activity;

    FindFriendsTabListener(ActivityFindFriends activityfindfriends) {
        super();
        activity = activityfindfriends;
    }

    @Override
    public void onTabReselected(View view, int i) {
    }

    @Override
    public void onTabSelected(View view, int i) {
        activity.viewPager.setCurrentItem(i);
        // A page that was never enabled is enabled here. An already enabled page 3 reloads its
        // data only while the invite badge is visible.
        if (!((FindFriendsFragment) activity.fragments.get(i)).isLoadEnabled())
            ((FindFriendsFragment) activity.fragments.get(i)).enableLoadIfAllowed();
        else if (activity.inviteBadge != null && activity.inviteBadge.isShown() && i == 3)
            ((FindFriendsFragment) activity.fragments.get(i)).onRefreshData();
        switch (i) {
            case 0:
                DATracker.getInstance().trackEvent(TrackingEvents.CLICK_SQUARE_FINDFRIEND_GUESS, 0,
                        AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()));
                break;
            case 1:
                DATracker.getInstance().trackEvent(TrackingEvents.CLICK_SQUARE_FINDFRIEND_RANKLIST, 0,
                        AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()));
                break;
            case 3:
                // Without a login the previous tab is restored shortly afterwards
                if (!XoneApp.getInstance().checkLogin(activity)) {
                    Handler handler = new Handler();
                    // Posting the restore means it runs after this callback has returned, not
                    // while the tab bar is still handling the tap.
                    handler.postDelayed(new FindFriendsTabRestoreRunnable(this), 100L);
                    return;
                }
                break;
        }
        // Reached for every tap except page 3 without a login, whose early return keeps the old
        // index for the restore runnable.
        activity.currentIndex = i;
    }
}
