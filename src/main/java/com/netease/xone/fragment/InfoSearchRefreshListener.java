package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;

import protocol.XoneService;

/**
 * onLoadStart requests page 1 and onLoadMore the next page, 25 per page; only the newest id is kept.
 */
class InfoSearchRefreshListener implements PullRefreshActionListener
{
    /**
     * A pull refresh sends nothing. Only the first load and load more query.
     */
    @Override
    public void onRefreshStart()
    {
    }

    @Override
    public void onLoadStart()
    {
        // Resets to page 1 so that a new search starts from the top, and onLoadMore counts on from
        // here.
        owner.page = 1;
        owner.requestId = XoneService.getInstance().searchInfoList(owner.keyword, owner.page, 25);
    }

    @Override
    public void onLoadMore()
    {
        owner.page += 1;
        owner.requestId = XoneService.getInstance().searchInfoList(owner.keyword, owner.page, 25);
    }

    InfoSearchRefreshListener(InfoSearchFragment owner)
    {
        this.owner = owner;
    }

    final InfoSearchFragment owner;
}
