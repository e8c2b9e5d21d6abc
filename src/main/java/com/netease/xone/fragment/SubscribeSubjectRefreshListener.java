package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;

import protocol.XoneService;

/**
 * Pull-to-refresh callback; only onLoadStart() does work, issuing a new request and storing its id so older
 * replies are dropped.
 */
class SubscribeSubjectRefreshListener implements PullRefreshActionListener {
	
	final SubscribeSubjectFragment owner;
	
	SubscribeSubjectRefreshListener(SubscribeSubjectFragment subscribesubjectfragment) {
		owner = subscribesubjectfragment;
	}

	@Override
	public void onRefreshStart() {
	}

	@Override
	public void onLoadStart() {
		// Overwriting requestId means replies to earlier requests no longer match and are ignored.
		owner.requestId = XoneService.getInstance().getSubjectList(owner.subjectType);
	}

	/**
	 * Does nothing: the subject list has no further pages.
	 */
	@Override
	public void onLoadMore() {
	}
}
