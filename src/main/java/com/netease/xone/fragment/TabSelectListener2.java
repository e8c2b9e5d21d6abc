package com.netease.xone.fragment;

import android.view.View;

import app.util.MethodTrace;

import com.netease.log.Logger;
import com.netease.xone.widget.tabview.OnTabSelectListener;

class TabSelectListener2 implements OnTabSelectListener{
    final InfoDetailFragment2 fragment;
    TabSelectListener2(InfoDetailFragment2 fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onTabSelected(View parent, int position) {
        Logger.debug(InfoDetailFragment2.TAG4,MethodTrace.getCurrentMethodName()+" index=" + position);
        // currentTab is stored one-based, so tab 0 becomes 1. This matches the pageParams keys and
        // requestPage.
        fragment.currentTab = position + 1;
        fragment.pageAdapter.selectPage(position);
        // keep the floating tab bar and the list tab bar in sync
        if (parent == fragment.floatTab) {
            fragment.listTab.setCurrentTab(position);
        } else if (parent == fragment.listTab) {
            fragment.floatTab.setCurrentTab(position);
        }
        int total = fragment.refreshTabNumber(fragment.currentTab);
        int current = fragment.pageAdapter.getAdapter(position).getCount();
        // O() runs when the server has items but none are loaded yet, and Q() when the total is
        // zero. Load-more stays enabled only while fewer items are shown than exist.
        if(total > 0 && current <= 0){
            fragment.listView.O();
        }
        else if(total == 0){
            fragment.listView.Q();
        }
        else if (total > current) {
            fragment.listView.k(true);
        } else {
            fragment.listView.k(false);
        }
    }

    @Override
    public void onTabReselected(View parent, int position) {
        
    }
}
