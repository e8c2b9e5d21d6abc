/*
 * Switches the detail list when a tab is picked in either tab bar. The zero-based tab index
 * selects the adapter, and fragment.index is stored one higher. The other tab bar is kept in step,
 * and the list's empty or has-more state is set from the item count.
 */
package com.netease.xone.fragment;

import android.view.View;

import app.util.MethodTrace;

import com.netease.log.Logger;
import com.netease.xone.widget.tabview.OnTabSelectListener;

class TabSelectListener implements OnTabSelectListener {

    final InfoDetailFragment fragment;

    TabSelectListener(InfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(View tabbar, int index) {
        Logger.log(InfoDetailFragment.TAG, MethodTrace.getCurrentMethodName() + " index=" + index);

        // Stored as index + 1, so tab 0 becomes 1, matching the one-based index used by
        // pageParams, getTabCount and DetailRefreshListener.
        fragment.index = index + 1;
        fragment.listAdapter.switchTo(index);
        if (tabbar == fragment.floatTab) {
            fragment.headerTab.selectTab(index);
        } else if (tabbar == fragment.headerTab) {
            fragment.floatTab.selectTab(index);
        }
        // With 30 requested and 20 loaded, has-more turns on; with 20 and 20 it turns off; with 0
        // loaded the empty view is shown.
        int requestSize = fragment.getTabCount(fragment.index);
        int size = fragment.listAdapter.getAdapter(index).getCount();
        if (size <= 0) {
            fragment.listView.showEmpty();
        } else if (requestSize > size) {
            fragment.listView.setHasMore(true);

        } else {
            fragment.listView.setHasMore(false);

        }
    }

    @Override
    public void onTabReselected(View tabbar, int lastIndex) {
    }

}
