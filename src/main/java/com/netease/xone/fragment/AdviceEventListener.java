package com.netease.xone.fragment;

import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.meta.UserAdvice;

class AdviceEventListener extends ProtocolCallbacks {
	final AdviceListFragment owner;

	AdviceEventListener(AdviceListFragment paramAdviceListFragment) {
		this.owner = paramAdviceListFragment;
	}

	@Override
	public void onAdviceLoaded(int paramInt, List<UserAdvice> paramList) {
		// Replies are matched on request id, so stale or foreign responses are dropped.
		if (this.owner.requestId == paramInt) {
			this.owner.listView.onRefreshComplete();
			if ((paramList == null) || (paramList.size() == 0)) {
				this.owner.listView.showEmpty();
			} else {
				// The list is replaced rather than appended, and load-more is turned off because
				// each response is the full list.
				this.owner.adapter.clear();
				this.owner.adapter.appendAll(paramList);
				this.owner.listView.setHasMore(false);
			}
		}
	}

	@Override
	public void onAdviceLoadFailed(int paramInt1, int paramInt2,
			String paramString) {
		if (this.owner.requestId == paramInt1) {
			this.owner.listView.onRefreshComplete();
			// 8193 is reported as a network error; any other code is shown as a general load
			// error.
			if (paramInt2 == 8193) {
				this.owner.listView.showNetworkError();
			} else {
				this.owner.listView.showLoadError();
			}
		}
	}
}
