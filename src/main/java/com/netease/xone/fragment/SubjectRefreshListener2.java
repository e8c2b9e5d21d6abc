package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.az;

import protocol.XoneService;

/**
 * Pull-to-refresh callback; only b() does work, issuing a new request and storing its id so older
 * replies are dropped.
 */
class SubjectRefreshListener2 implements az {
	
	final SubscribeSubjectFragment owner;
	
	SubjectRefreshListener2(SubscribeSubjectFragment subscribesubjectfragment) {
		owner = subscribesubjectfragment;
	}

	@Override
	public void a() {
	}

	@Override
	public void b() {
		owner.requestId = XoneService.getInstance().getSubscribeSubjects(owner.subjectType);
	}

	@Override
	public void c() {
	}
}
