package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;

import protocol.XoneService;

/**
 * onLoadStart reloads page 1; onLoadMore asks for the next page. The newest id replaces the old one, so only the last
 * request is applied.
 */
class UserRefreshListener implements PullRefreshActionListener
{
    @Override
    public void onRefreshStart()
    {
    }

    @Override
    public void onLoadStart()
    {
        owner.page = 1;
        owner.requestId = XoneService.getInstance().getPersonList(owner.keyword, owner.page, 25);
    }

    @Override
    public void onLoadMore()
    {
        owner.page += 1;
        owner.requestId = XoneService.getInstance().getPersonList(owner.keyword, owner.page, 25);
    }

    UserRefreshListener(SearchUserFragment owner)
    {
        this.owner = owner;
    }

    final SearchUserFragment owner;
}
