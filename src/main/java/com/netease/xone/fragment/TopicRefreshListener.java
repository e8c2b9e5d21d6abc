package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.az;

import protocol.XoneService;

/**
 * Both refresh and load-more issue the same topic request, and its id replaces the previous one.
 */
class TopicRefreshListener implements
		az {
	final TopicListFragment fragment;
	TopicRefreshListener(TopicListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void c() {
	}

	@Override
	public void b() {
		fragment.requestId = XoneService.nextTaskId().getFlag(25);
	}

	@Override
	public void a() {
		fragment.requestId = XoneService.nextTaskId().getFlag(25);
	}
}
