/*
 * Writes the square-source search reply into SearchSourceFragment's adapter, together with the
 * fragment's keyword. On an error, it chooses between the network view and the load error view.
 */
package com.netease.xone.fragment;

import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.meta.Source;
import protocol.meta.Subject;

/**
 * Shows the subjects and sources found for the owner's latest query; replies to older queries are
 * dropped.
 */
class SearchSourceCallback extends ProtocolCallbacks
{
    final SearchSourceFragment owner;

    SearchSourceCallback(SearchSourceFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSquareSources(int taskId, List<Subject> subjects, List<Source> sources)
    {
        if (owner.requestId == taskId)
        {
            // Cleared first, so each reply replaces the rows instead of adding to them.
            owner.adapter.clear();
            owner.adapter.addData(owner.keyword, subjects, sources);
            // One reply holds every result, so paging is turned off.
            owner.listView.setHasMore(false);
        }
    }

    @Override
    public void onSquareSourcesError(int taskId, int errCode, String errMsg)
    {
        if (owner.requestId == taskId)
        {
            // 8193 is treated as a network error, as in the other lists.
            if (errCode == 8193)
            {
                owner.listView.showNetworkError();
            }
            else
            {
                owner.listView.showLoadError();
            }
        }
    }
}
