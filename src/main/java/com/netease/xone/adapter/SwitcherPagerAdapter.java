/*
 * Base for fragment pagers that can find the fragment held at a page. It rebuilds the tag under
 * which the pager stores that page's fragment and asks the fragment manager for it.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

public abstract class SwitcherPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;

    public static String makeSwitcherTag(int viewId, int index) {
        // Matches the tag format FragmentPagerAdapter uses; view id 5 and index 2 give
        // android:switcher:5:2.
        return "android:switcher:" + viewId + ":" + index;
    }

    private Context mContext;

    public SwitcherPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
        fragmentManager = fm;
    }

    public Fragment getFragment(ViewPager pager, int pos) {
        String tag = SwitcherPagerAdapter.makeSwitcherTag(pager.getId(), pos);
        // Returns null if that page's fragment has not been added yet.
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * release the context and fragment manager
     */
    public void detach() {
        // After detach, getFragment fails on the null manager and notifyFragmentAttached does
        // nothing.
        mContext = null;
        fragmentManager = null;
    }

    /*
     * notify activity
     */
    public void notifyFragmentAttached(Fragment fragment) {
        // The fragment is forwarded only when the context is a FragmentActivity; otherwise the
        // call is ignored.
        if (mContext instanceof FragmentActivity) {
            ((FragmentActivity) mContext).onAttachFragment(fragment);
        }
    }
}
