/*
 * Sends the private-letter requests for one peer's session list. The request's id is stored in the
 * fragment's requestId, and each request asks for PAGE_SIZE letters of fragment.user.
 */
package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;

import protocol.XoneService;

/**
 * The first load fetches the newest letters; pulling down fetches those before the oldest shown.
 */
class SessionRefreshListener implements PullRefreshActionListener {
    final PrivateMessageSessionFragment fragment;

    SessionRefreshListener(PrivateMessageSessionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshStart() {
        // An empty adapter sends "0" as the time bound. Otherwise the create time of row 0 bounds
        // the request.
        String maxTime = fragment.adapter.getCount() == 0 ? "0"
                : String.valueOf(fragment.adapter.getItem(0).getCreateTime());
        fragment.requestId = XoneService.getInstance().getPeerPrivateList(PrivateMessageSessionFragment.PAGE_SIZE,
                maxTime, "0", fragment.user.userId);
    }

    @Override
    public void onLoadStart() {
        // onLoadMore is empty, so these two methods are the only places that send a request.
        fragment.requestId = XoneService.getInstance().getPeerPrivateList(PrivateMessageSessionFragment.PAGE_SIZE,
                "0", "0", fragment.user.userId);
    }

    @Override
    public void onLoadMore() {
    }
}
