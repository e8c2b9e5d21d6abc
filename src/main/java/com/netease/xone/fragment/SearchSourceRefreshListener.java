package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;

import protocol.XoneService;

/**
 * onLoadStart sends the subject and source query for the current keyword; the results come in one
 * reply, so there is nothing more to load.
 */
class SearchSourceRefreshListener implements PullRefreshActionListener
{
    final SearchSourceFragment owner;

    SearchSourceRefreshListener(SearchSourceFragment owner)
    {
        this.owner = owner;
    }

    /**
     * Pulling to refresh sends nothing. Only the load start sends a query.
     */
    @Override
    public void onRefreshStart()
    {
    }

    @Override
    public void onLoadStart()
    {
        // requestId is overwritten on each query, so only the newest query's reply is shown.
        owner.requestId = XoneService.getInstance().getSquareSourceList(owner.keyword);
    }

    @Override
    public void onLoadMore()
    {
    }
}
