package com.netease.xone.fragment;

import android.support.v4.widget.CursorAdapter;

import com.handmark.pulltorefresh.library.az;

import protocol.meta.PageParam;

class PullRefreshListener4 implements az{
    final InfoDetailFragment2 fragment;
    PullRefreshListener4(InfoDetailFragment2 fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void a() {
        
    }

    @Override
    public void b() {
        // Pulling before the detail has loaded reloads the detail instead of a page.
        if (fragment.infoDetail == null) {
            fragment.loadDetail();
        } else {
            PageParam pageParam = fragment.pageParams.get(fragment.currentTab);
            // Setting both times to -1 asks for the newest page from the start.
            pageParam.maxTime = -1;
            pageParam.sinceTime = -1;
            fragment.requestPage(fragment.currentTab, pageParam.count, -1, -1);
        }
    }

    @Override
    public void c() {
        // currentTab is one-based while adapters are zero-based, hence the -1.
        PageParam pageParam = fragment.pageParams.get(fragment.currentTab);
        CursorAdapter adapter = (CursorAdapter) fragment.pageAdapter.getAdapter(fragment.currentTab - 1);
        
        // Older items are loaded only when something is already shown, so that maxTime is
        // meaningful.
        if(adapter.getCount()>0){
            long maxTime = pageParam.maxTime;
            fragment.requestPage(fragment.currentTab, pageParam.count, maxTime, -1);
        }
        
    }
}
