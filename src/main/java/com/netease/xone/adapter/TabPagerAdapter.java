/*
 * Supplies tab pages built by FragmentFactory from their index. Each new fragment is reported to
 * the SwitcherPagerAdapter base through notifyFragmentAttached before the pager receives it.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.netease.xone.fragment.FragmentFactory;

public class TabPagerAdapter extends SwitcherPagerAdapter {

	public TabPagerAdapter(FragmentManager fm, Context context) {
		super(fm, context);
    }

	@Override
	public int getCount() {
	    return 5;
    }
	
	@Override
	public Fragment getItem(int position) {
	    Fragment fragment = FragmentFactory.createPage(position);
	    
	    super.notifyFragmentAttached(fragment);
        
        return fragment;
    }

}
