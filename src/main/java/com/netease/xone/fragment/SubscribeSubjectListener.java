/*
 * Applies subject-list replies to SubscribeSubjectFragment, ignoring callbacks whose id isn't
 * owner.requestId.
 */
package com.netease.xone.fragment;

import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.meta.Subject;

class SubscribeSubjectListener extends ProtocolCallbacks {

	final SubscribeSubjectFragment owner;

	SubscribeSubjectListener(SubscribeSubjectFragment subscribesubjectfragment) {
		owner = subscribesubjectfragment;
	}

	@Override
	public void onGetSubscribeSubjects(int callbackId, List<Subject> subjects) {
		if (owner.requestId == callbackId) {
			// A non-empty list replaces the adapter contents; null or empty shows the empty view.
			if (subjects != null && subjects.size() > 0) {
				owner.adapter.clear();
				owner.adapter.addSubjects(subjects);
				owner.listView.setHasMore(false);
			}
			else {
				owner.listView.showEmpty();
			}
		}
	}

	@Override
	public void onGetSubscribeSubjectsError(int callbackId, int status, String desc) {
		if (owner.requestId == callbackId) {
			// Status 8193 shows the network-error view, and any other status shows the general
			// load error.
			if (status == 8193) {
				owner.listView.showNetworkError();
			}
			else {
				owner.listView.showLoadError();
			}
		}
	}
}
