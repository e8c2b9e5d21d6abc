package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.az;

import protocol.XoneService;

/**
 * Pull-to-refresh callbacks; only b issues requests, a and c do nothing.
 */
class SubjectRefreshListener implements az
{
    @Override
    public void a()
    {
    }

    @Override
    public void b()
    {
        // Always takes a new id for the hot list; the other two only when a refresh is forced.
        owner.newestRequestId = XoneService.nextTaskId().getGroupId();
        if (owner.refreshing)
        {
            owner.sourceRequestId = XoneService.nextTaskId().isEnabled();
            owner.hotRequestId = XoneService.nextTaskId().getTaskId();
            owner.refreshing = false;
        }
    }

    @Override
    public void c()
    {
    }

    SubjectRefreshListener(SubjectListFragment owner)
    {
        this.owner = owner;
    }

    final SubjectListFragment owner;
}
