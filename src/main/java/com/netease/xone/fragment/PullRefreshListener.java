package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.az;

import protocol.XoneService;

class PullRefreshListener implements az {
	final AdviceListFragment owner;

	PullRefreshListener(AdviceListFragment paramAdviceListFragment) {
		owner = paramAdviceListFragment;
	}

	@Override
	public void a() {
		// Both refresh directions reload the whole list and keep only the newest request id, so
		// replies to older requests are ignored.
		this.owner.requestId = XoneService.getInstance().loadAdviceList();
	}

	@Override
	public void b() {
		this.owner.requestId = XoneService.getInstance().loadAdviceList();
	}

	@Override
	public void c() {
	}
}
