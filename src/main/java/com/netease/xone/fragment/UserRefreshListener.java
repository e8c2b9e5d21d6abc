package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.az;

import protocol.XoneService;

/**
 * b reloads page 1; c asks for the next page. The newest id replaces the old one, so only the last
 * request is applied.
 */
class UserRefreshListener implements az
{
    @Override
    public void a()
    {
    }

    @Override
    public void b()
    {
        owner.page = 1;
        owner.requestId = XoneService.nextTaskId().unbind(owner.keyword, owner.page, 25);
    }

    @Override
    public void c()
    {
        owner.page += 1;
        owner.requestId = XoneService.nextTaskId().unbind(owner.keyword, owner.page, 25);
    }

    UserRefreshListener(SearchUserFragment owner)
    {
        this.owner = owner;
    }

    final SearchUserFragment owner;
}
