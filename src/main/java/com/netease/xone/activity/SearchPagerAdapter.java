/*
 * Provides the three result pages of the search screen: info search at 0, user search at 1 and
 * source search at 2, each created with an empty query. SearchTabSelectListener later finds these
 * fragments by tag and casts them by this same order.
 */
package com.netease.xone.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.netease.xone.fragment.BaseFragment;
import com.netease.xone.fragment.InfoSearchFragment;
import com.netease.xone.fragment.SearchUserFragment;
import com.netease.xone.fragment.SearchSourceFragment;

class SearchPagerAdapter extends FragmentPagerAdapter {
final ActivitySearch activity;
    public SearchPagerAdapter(ActivitySearch activitySearch, FragmentManager fm) {
        super(fm);
        activity=activitySearch;
    }
    
    @Override
    public int getCount() {
        return 3;
    }
    
    @Override
    public Fragment getItem(int position) {
        // Positions past 2 leave this null; getCount limits the pager to three pages.
        BaseFragment fragment = null;
        
        switch (position) {
            case 0:
                fragment = InfoSearchFragment.newInstance("");
                break;
            case 1:
                fragment = SearchUserFragment.newInstance("");
                break;
            case 2:
                fragment = SearchSourceFragment.newInstance("");
                break;
            default:
                break;
        }
        return fragment;
    }
}
