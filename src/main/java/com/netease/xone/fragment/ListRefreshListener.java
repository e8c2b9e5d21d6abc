package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;

/**
 * Pull-to-refresh for the picker; onLoadStart() issues a network request for the current tipType.
 */
class ListRefreshListener implements PullRefreshActionListener {

	final SubjectTipFragment owner;

	ListRefreshListener(SubjectTipFragment subjecttipfragment) {
		owner = subjecttipfragment;
	}

	@Override
	public void onRefreshStart() {
	}

	@Override
	public void onLoadStart() {
		owner.requestData();
	}

	@Override
	public void onLoadMore() {
	}

}
