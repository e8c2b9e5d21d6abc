/*
 * Lets pull-to-refresh on SubjectListFragment fetch again through the fragment's shared request
 * ids and refreshing flag. A new request id replaces the old one, so SubjectDataListener applies
 * only the latest result for each list.
 */
package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;

import protocol.XoneService;

/**
 * Pull-to-refresh callbacks; only onLoadStart issues requests, onRefreshStart and onLoadMore do nothing.
 */
class SubjectRefreshListener implements PullRefreshActionListener
{
    @Override
    public void onRefreshStart()
    {
    }

    @Override
    public void onLoadStart()
    {
        // The hot list is requested again on every load start, whatever the value of the
        // refreshing flag.
        owner.hotRequestId = XoneService.getInstance().getHotestSubjectList();
        // The source strip and the banner are fetched again only when a refresh was forced, for
        // example after onRefreshData or a hot-list error with nothing shown.
        if (owner.refreshing)
        {
            owner.sourceRequestId = XoneService.getInstance().getLatestSourceList();
            owner.recommendRequestId = XoneService.getInstance().getRecommendSubjectList();
            owner.refreshing = false;
        }
    }

    @Override
    public void onLoadMore()
    {
    }

    SubjectRefreshListener(SubjectListFragment owner)
    {
        this.owner = owner;
    }

    final SubjectListFragment owner;
}
