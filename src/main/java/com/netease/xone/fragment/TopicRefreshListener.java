/*
 * Starts the same topic list request on both load start and refresh start, storing its id so that
 * TopicDataCallback accepts only that reply. Load-more does nothing.
 */
package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;

import protocol.XoneService;

class TopicRefreshListener implements
		PullRefreshActionListener {
	final TopicListFragment fragment;
	TopicRefreshListener(TopicListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onLoadMore() {
	}

	@Override
	public void onLoadStart() {
		fragment.requestId = XoneService.getInstance().getTopicList(25);
	}

	@Override
	public void onRefreshStart() {
		fragment.requestId = XoneService.getInstance().getTopicList(25);
	}
}
