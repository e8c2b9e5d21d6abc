/*
 * Supplies the find-friends view pager with a fixed four pages, taking each fragment from the
 * activity's shared list.
 */
package com.netease.xone.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class FindFriendsPagerAdapter extends FragmentPagerAdapter {

    final ActivityFindFriends activity;

    public FindFriendsPagerAdapter(ActivityFindFriends activityfindfriends, FragmentManager fragmentmanager) {
        super(fragmentmanager);
        activity = activityfindfriends;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int i) {
        // The list is built on first demand, so getItem works even if the pager asks before the
        // activity has made its fragments; i must be 0 to 3.
        if (activity.fragments == null)
            activity.createFragments();
        return (Fragment) activity.fragments.get(i);
    }
}
