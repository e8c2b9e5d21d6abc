/*
 * Retries the owner's path lookup. It issues a new getAtList, stores its id in requestId so the
 * listener accepts only that reply, and shows the loading view again.
 */
package com.netease.xone.fragment;

import android.view.View;

import protocol.XoneService;

class RetryClickListener implements View.OnClickListener {
	final PathLoadFragment owner;

	RetryClickListener(PathLoadFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onClick(View view) {
		this.owner.requestId = XoneService.getInstance().getAtList(
				this.owner.path);
		this.owner.completeView.setVisibility(8);
		this.owner.loadingView.setVisibility(0);
	}
}
