/*
 * Drives loading for the pull-to-refresh list. A first load fetches the info detail if none is
 * held, and otherwise reloads the current tab from its start. Load-more asks for items older than
 * pageParam.maxTime.
 */
package com.netease.xone.fragment;

import android.support.v4.widget.CursorAdapter;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;

import protocol.meta.PageParam;

class CursorDetailRefreshListener implements PullRefreshActionListener{
    final InfoDetailCursorFragment fragment;
    CursorDetailRefreshListener(InfoDetailCursorFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onRefreshStart() {
        
    }

    @Override
    public void onLoadStart() {
        if (fragment.infoDetail == null) {
            fragment.requestInfoDetail();
        } else {
            PageParam pageParam = fragment.pageParams.get(fragment.currentTab);
            // Both bounds are reset to -1 for a fresh first page. onGetListError relies on maxTime
            // not being positive to show the full error view rather than a toast.
            pageParam.maxTime = -1;
            pageParam.sinceTime = -1;
            fragment.requestPage(fragment.currentTab, pageParam.count, -1, -1);
        }
    }

    @Override
    public void onLoadMore() {
        PageParam pageParam = fragment.pageParams.get(fragment.currentTab);
        // currentTab counts from 1 (the tab listener sets position + 1) while adapters count from
        // 0. Load-more is skipped while the tab shows no rows.
        CursorAdapter adapter = (CursorAdapter) fragment.pageAdapter.getAdapter(fragment.currentTab - 1);
        
        if(adapter.getCount()>0){
            long maxTime = pageParam.maxTime;
            fragment.requestPage(fragment.currentTab, pageParam.count, maxTime, -1);
        }
        
    }
}
