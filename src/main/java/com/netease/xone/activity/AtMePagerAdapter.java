/*
 * Builds the two pages of the mentions screen, discussions at 0 and comments at 1. Each is a
 * DiscussListFragment of the matching list type, created with -1 and null as its other arguments.
 * Each fragment is stored on the activity, where AtMePageChangeListener reads it to notify the
 * shown page.
 */
package com.netease.xone.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.netease.xone.fragment.DiscussListFragment;
import com.netease.xone.fragment.InfoListType;

class AtMePagerAdapter extends FragmentPagerAdapter {
final ActivityAtMeList activity;
    public AtMePagerAdapter(ActivityAtMeList activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position past 1; getCount keeps the pager from asking for those.
        DiscussListFragment fragment = null;
        switch (position) {
            case 0:
                fragment = DiscussListFragment.newInstance(InfoListType.at_me_discuss, -1L, null);
                activity.discussFragment = fragment;
                break;
            case 1:
                fragment = DiscussListFragment.newInstance(InfoListType.at_me_comment, -1L, null);
                activity.commentFragment = fragment;
                break;
        }
        return fragment;
    }

}
