/*
 * Supplies the two pages of the mention-picker pager. For each position it builds a
 * MentionPickerFragment and stores it on the owning activity, so the activity can reach the page
 * the pager created.
 */
package com.netease.xone.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.netease.xone.fragment.MentionPickerFragment;

class AtFriendsPagerAdapter extends FragmentPagerAdapter {
final ActivityAtFriendAndSourceList activity;
    public AtFriendsPagerAdapter(ActivityAtFriendAndSourceList activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 leave this null; the pager only asks for positions below
        // getCount, which is two.
        MentionPickerFragment fragment = null;
        switch (position) {
            case 0:
                fragment = MentionPickerFragment.newInstance(0);
                activity.firstTabFragment = fragment;
                break;
            case 1:
                fragment = MentionPickerFragment.newInstance(1);
                activity.secondTabFragment = fragment;
                break;
        }
        return fragment;
    }

}
