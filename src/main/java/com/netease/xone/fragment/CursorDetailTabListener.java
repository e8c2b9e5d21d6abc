package com.netease.xone.fragment;

import android.view.View;

import app.util.MethodTrace;

import com.netease.log.Logger;
import com.netease.xone.widget.tabview.OnTabSelectListener;

/**
 * Keeps both tab bars, the page adapter and the list's load-more state in step when a tab is
 * picked.
 */
class CursorDetailTabListener implements OnTabSelectListener{
    final InfoDetailCursorFragment fragment;
    CursorDetailTabListener(InfoDetailCursorFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onTabSelected(View parent, int position) {
        Logger.debug(InfoDetailCursorFragment.TAG,MethodTrace.getCurrentMethodName()+" index=" + position);
        // currentTab is stored one-based, so tab 0 becomes 1. This matches the pageParams keys and
        // requestPage.
        fragment.currentTab = position + 1;
        // switchTo and getAdapter take the zero-based position, unlike currentTab.
        fragment.pageAdapter.switchTo(position);
        // keep the floating tab bar and the list tab bar in sync
        if (parent == fragment.floatTab) {
            fragment.listTab.selectTab(position);
        } else if (parent == fragment.listTab) {
            fragment.floatTab.selectTab(position);
        }
        // getCountForTab takes the one-based tab. For example, position 0 reads the total of tab 1
        // and the count of adapter 0.
        int total = fragment.getCountForTab(fragment.currentTab);
        int current = fragment.pageAdapter.getAdapter(position).getCount();
        // resetAndLoad() runs when the server has items but none are loaded yet, and showEmpty()
        // when the total is zero. Load-more stays enabled only while fewer items are shown than
        // exist.
        if(total > 0 && current <= 0){
            fragment.listView.resetAndLoad();
        }
        else if(total == 0){
            fragment.listView.showEmpty();
        }
        else if (total > current) {
            fragment.listView.setHasMore(true);
        } else {
            fragment.listView.setHasMore(false);
        }
    }

    /**
     * Picking the tab that is already selected does nothing.
     */
    @Override
    public void onTabReselected(View parent, int position) {
        
    }
}
