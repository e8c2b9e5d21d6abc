/*
 * A one-page variant of the search pager that offers only source search, started with an empty
 * query. Whatever position is asked for, it returns a new SearchSourceFragment, though the pager
 * only asks for position 0.
 */
package com.netease.xone.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.netease.xone.fragment.SearchSourceFragment;

class SearchSinglePagerAdapter extends FragmentPagerAdapter {
final ActivitySearch activity;
    public SearchSinglePagerAdapter(ActivitySearch activitySearch, FragmentManager fm) {
        super(fm);
        activity=activitySearch;
    }
    
    @Override
    public int getCount() {
        return 1;
    }
    
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = SearchSourceFragment.newInstance("");
        return fragment;
    }
}
