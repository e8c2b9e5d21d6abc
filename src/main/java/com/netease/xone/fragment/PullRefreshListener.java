/*
 * Turns pull-to-refresh and initial-load events into loadAdviceList requests. Each request
 * overwrites the owner's requestId, so AdviceEventListener applies only the newest request's
 * reply.
 */
package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;

import protocol.XoneService;

class PullRefreshListener implements PullRefreshActionListener {
	final AdviceListFragment owner;

	PullRefreshListener(AdviceListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onRefreshStart() {
		this.owner.requestId = XoneService.getInstance().loadAdviceList();
	}

	@Override
	public void onLoadStart() {
		this.owner.requestId = XoneService.getInstance().loadAdviceList();
	}

	@Override
	public void onLoadMore() {
	}
}
