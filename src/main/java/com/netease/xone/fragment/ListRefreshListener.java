package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.az;

/**
 * Pull-to-refresh for the picker; b() issues a network request for the current tipType.
 */
class ListRefreshListener implements az {

	final SubjectTipFragment owner;

	ListRefreshListener(SubjectTipFragment subjecttipfragment) {
		owner = subjecttipfragment;
	}

	@Override
	public void a() {
	}

	@Override
	public void b() {
		owner.requestData();
	}

	@Override
	public void c() {
	}

}
