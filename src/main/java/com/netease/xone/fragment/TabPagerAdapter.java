/*
 * Page 0 is a SubjectListFragment, and pages 1 and 2 are SubscribeSubjectFragments for subject
 * types 1 and 2.
 */
package com.netease.xone.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * Pager adapter with exactly three pages; it records each instantiated page fragment on the owning
 * MessageFragment so the owner can reach them directly.
 */
class TabPagerAdapter extends FragmentPagerAdapter {

	final MessageFragment owner;

	public TabPagerAdapter(MessageFragment pagerFragment, FragmentManager fm) {
		super(fm);
		owner = pagerFragment;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when no fragment exists yet for the position;
		// positions outside 0 to 2 would yield null.
		BaseFragment fragment = null;
		switch (position) {
		case 0:
			fragment = SubjectListFragment.newInstance();
			break;
		case 1:
			fragment = SubscribeSubjectFragment.newInstance(1);
			break;
		case 2:
			fragment = SubscribeSubjectFragment.newInstance(2);
			break;
		}
		return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Fields are set here, not in getItem, because the manager may hand back an existing
		// fragment, for example after recreation, without calling getItem.
		Object item = null;
		switch (position) {
		case 0:
			owner.subjectListFragment = ((SubjectListFragment) super.instantiateItem(container, position));
			item = owner.subjectListFragment;
			break;
		case 1:
			owner.subscribeTypeOneFragment = ((SubscribeSubjectFragment) super.instantiateItem(container, position));
			item = owner.subscribeTypeOneFragment;
			break;
		case 2:
			owner.subscribeTypeTwoFragment = ((SubscribeSubjectFragment) super.instantiateItem(container, position));
			item = owner.subscribeTypeTwoFragment;
			break;
		default:
			item = super.instantiateItem(container, position);
			break;
		}
		return item;
	}	
}
