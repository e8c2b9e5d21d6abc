/*
 * Sends session-list requests and stores each returned id in fragment.requestId, so
 * PrivateListCallback applies only the reply to the newest request.
 */
package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;

import protocol.XoneService;
import protocol.meta.PrivateList;

/**
 * Refresh loads the newest page of sessions; more loads the sessions before the last one shown.
 */
class PrivateListRefreshListener implements PullRefreshActionListener {
    final PrivateMessageListFragment fragment;

    PrivateListRefreshListener(PrivateMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshStart() {
        // A time of 0 asks for the newest page. The first load and pull-to-refresh both use this.
        fragment.requestId = XoneService.getInstance().getPrivateList(PrivateMessageListFragment.PAGE_SIZE, 0, 0, true);
    }

    @Override
    public void onLoadStart() {
        onRefreshStart();
    }

    @Override
    public void onLoadMore() {
        // The cursor is the create time of the last session's letter. The adapter must not be
        // empty here, or the index would be -1.
        PrivateList last = fragment.adapter.getItem(fragment.adapter.getCount() - 1);
        fragment.requestId = XoneService.getInstance().getPrivateList(PrivateMessageListFragment.PAGE_SIZE,
                last.letter.getCreateTime(), 0, true);
    }
}
