/*
 * Handles the pull-to-refresh list's load requests for the detail screen. A first load fetches the
 * detail if there is none yet; otherwise it restarts the current tab from the top. Loading more
 * asks for the next page of the current tab, but only when that tab's adapter already has rows.
 */
package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;
import com.netease.xone.adapter.CommentListAdapter;
import com.netease.xone.adapter.ForwardListAdapter;
import com.netease.xone.adapter.PraiseListAdapter;

import protocol.meta.PageParam;

class DetailRefreshListener implements PullRefreshActionListener {

    final InfoDetailFragment fragment;

    DetailRefreshListener(InfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pulling down to refresh does nothing here; all loading runs through onLoadStart and
     * onLoadMore.
     */
    @Override
    public void onRefreshStart() {
    }

    @Override
    public void onLoadStart() {
        if (fragment.detail == null) {
            fragment.loadDetail();
        }
        else
        {
            PageParam param = fragment.pageParams.get(fragment.index);
            // Both times are reset to -1 to ask for the first page, and onGetListError reads
            // maxTime to tell this from a load-more.
            param.maxTime =-1;
            param.sinceTime =-1;
            fragment.loadPage(fragment.index, param.count, param.maxTime,
                    param.sinceTime);
        }
    }

    @Override
    public void onLoadMore() {
        PageParam param = fragment.pageParams.get(fragment.index);
        // index 从 1 开始，对应的适配器位置从 0 开始
        switch (fragment.index) {
            case 1:
                // An empty list is not paged further; maxTime carries the paging position and
                // sinceTime is -1.
                if (((CommentListAdapter) fragment.listAdapter.getAdapter(0)).getCount() > 0)
                    fragment.loadPage(fragment.index, param.count, param.maxTime, -1);
                break;
            case 2:
                if (((ForwardListAdapter) fragment.listAdapter.getAdapter(1)).getCount() > 0)
                    fragment.loadPage(fragment.index, param.count, param.maxTime, -1);
                break;
            case 3:
                if (((PraiseListAdapter) fragment.listAdapter.getAdapter(2)).getCount() > 0)
                    fragment.loadPage(fragment.index, param.count, param.maxTime, -1);
                break;
        }
    }

}
