package com.netease.xone.fragment;

import android.support.v4.view.ViewPager;

/**
 * Gives the subscription tab's pager its pages, after the fragment manager has finished adding the
 * tab itself.
 */
class SubjectPagerTask implements Runnable {

    final MessageFragment fragment;
    final ViewPager pager;

    SubjectPagerTask(MessageFragment fragment, ViewPager pager) {
        this.fragment = fragment;
        this.pager = pager;
    }

    /**
     * Meant to be posted, so it runs after the current fragment transaction.
     */
    @Override
    public void run() {
        // The fragment may have been detached before this runs. In that case the pager is left
        // without an adapter.
        if (fragment.getActivity() != null) {
            pager.setAdapter(new TabPagerAdapter(fragment, fragment.getFragmentManager()));
        }
    }
}
