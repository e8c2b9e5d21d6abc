/*
 * Receives advice-list results from the protocol service and applies them to its
 * AdviceListFragment. It acts only on callbacks whose tag equals the fragment's current requestId,
 * so a reply to an older request is dropped.
 */
package com.netease.xone.fragment;

import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.meta.UserAdvice;

class AdviceEventListener extends ProtocolCallbacks {
	final AdviceListFragment owner;

	AdviceEventListener(AdviceListFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onAdviceLoaded(int callbackTag, List<UserAdvice> advices) {
		if (this.owner.requestId == callbackTag) {
			this.owner.listView.onRefreshComplete();
			// A null or empty list shows the empty state; otherwise the adapter's rows are
			// replaced, not appended to, and the list reports that no further pages exist.
			if ((advices == null) || (advices.size() == 0)) {
				this.owner.listView.showEmpty();
			} else {
				this.owner.adapter.clear();
				this.owner.adapter.appendAll(advices);
				this.owner.listView.setHasMore(false);
			}
		}
	}

	@Override
	public void onAdviceLoadFailed(int callbackTag, int code,
			String reason) {
		if (this.owner.requestId == callbackTag) {
			this.owner.listView.onRefreshComplete();
			// Failure code 8193 gets the network-error state; every other code gets the generic
			// load-error state.
			if (code == 8193) {
				this.owner.listView.showNetworkError();
			} else {
				this.owner.listView.showLoadError();
			}
		}
	}
}
