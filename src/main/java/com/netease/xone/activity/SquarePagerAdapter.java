/*
 * Supplies the two pages of the square discussion screen, a popular-discussion list at 0 and a
 * guess list at 1. Each is a new DiscussListFragment of the matching list type. Unlike
 * AtMePagerAdapter, it does not store the fragments on the activity.
 */
package com.netease.xone.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.netease.xone.fragment.DiscussListFragment;
import com.netease.xone.fragment.InfoListType;

class SquarePagerAdapter extends FragmentPagerAdapter {
final ActivitySquareDiscuss activity;
    public SquarePagerAdapter(ActivitySquareDiscuss activitySquareDiscuss, FragmentManager fm) {
        super(fm);
        activity=activitySquareDiscuss;
    }
    
    @Override
    public int getCount() {
        return 2;
    }
    
    @Override
    public Fragment getItem(int position) {
        // Stays null past position 1; getCount limits requests to two pages.
        DiscussListFragment fragment = null;
        
        switch (position) {
            case 0:
                fragment = DiscussListFragment.newInstance(InfoListType.pop_discuss);
                break;
            case 1:
                fragment = DiscussListFragment.newInstance(InfoListType.guess_discuss);
                break;
            default:
                break;
        }
        return fragment;
    }
}
