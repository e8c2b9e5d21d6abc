/*
 * Issues the source-detail and feed requests for SourceDetailFragment's pull-to-refresh list, and
 * writes the returned request ids into the fragment's fields.
 */
package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;

import protocol.XoneService;

class SourceRefreshListener implements PullRefreshActionListener {
    final SourceDetailFragment fragment;

    SourceRefreshListener(SourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    // reload the source info and the first page
    @Override
    public void onRefreshStart() {
        // The value returned by getSourceDetail is kept in subscriptionState, and the feed request
        // id replaces refreshRequestId.
        fragment.subscriptionState = XoneService.getInstance().getSourceDetail(fragment.sourceId);
        fragment.refreshRequestId = XoneService.getInstance().fetchSourceFeed(
                String.valueOf(fragment.sourceId), 1, -1, -1);
    }

    /**
     * Runs the same two requests as onRefreshStart, so an initial load and a pull-down refresh
     * overwrite the same fields.
     */
    @Override
    public void onLoadStart() {
        fragment.subscriptionState = XoneService.getInstance().getSourceDetail(fragment.sourceId);
        fragment.refreshRequestId = XoneService.getInstance().fetchSourceFeed(
                String.valueOf(fragment.sourceId), 1, -1, -1);
    }

    // fetch the next 25 items after the last cursor
    @Override
    public void onLoadMore() {
        fragment.loadMoreRequestId = XoneService.getInstance().fetchSourceFeed(
                String.valueOf(fragment.sourceId), 0, 25, fragment.lastCursor);
    }
}
