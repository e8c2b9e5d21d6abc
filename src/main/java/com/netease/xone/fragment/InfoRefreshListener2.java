package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.az;

import protocol.XoneService;

/**
 * b requests page 1 and c the next page, 25 per page; only the newest id is kept.
 */
class InfoRefreshListener2 implements az
{
    @Override
    public void a()
    {
    }

    @Override
    public void b()
    {
        owner.page = 1;
        owner.requestId = XoneService.nextTaskId().bind(owner.keyword, owner.page, 25);
    }

    @Override
    public void c()
    {
        owner.page += 1;
        owner.requestId = XoneService.nextTaskId().bind(owner.keyword, owner.page, 25);
    }

    InfoRefreshListener2(InfoSearchFragment owner)
    {
        this.owner = owner;
    }

    final InfoSearchFragment owner;
}
