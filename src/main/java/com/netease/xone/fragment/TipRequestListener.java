/*
 * Receives XoneService replies for SubjectTipFragment. Every handler first removes reqId from
 * owner.pendingRequests and acts only if it was there, so replies to other requests are ignored
 * and each tracked request is handled once. An empty result shows the empty view with a
 * type-specific message, and a non-empty one does nothing here. An error shows the network-error
 * view for status 8193 and the load-error view otherwise.
 */
package com.netease.xone.fragment;

import java.util.List;

import protocol.ProtocolCallbacks;

class TipRequestListener extends ProtocolCallbacks {
	
	final SubjectTipFragment owner;

	TipRequestListener(SubjectTipFragment subjecttipfragment) {
		owner = subjecttipfragment;
	}

	@Override
	public void onGetHotTopicsError(int reqId, int status, String desc) {
		if (owner.pendingRequests.remove(Integer.valueOf(reqId))) {
			// 8193 selects the network-error view; every other status gets the generic one.
			if (status == 8193) {
				owner.listView.showNetworkError();
			}
			else {
				owner.listView.showLoadError();
			}
		}
	}

	@Override
	public void onGetFriends(int reqId, Object objects) {
		// The id is removed even when the list is null or non-empty, because remove runs before
		// the other checks.
		if (owner.pendingRequests.remove(Integer.valueOf(reqId)) && objects != null && ((List) objects).size() == 0) {
			owner.listView.setEmptyText("\u4f60\u8fd8\u6ca1\u6709\u597d\u53cb");
			owner.listView.showEmpty();
		}
	}

	@Override
	public void onGetSources(int reqId, Object objects) {
		if (owner.pendingRequests.remove(Integer.valueOf(reqId)) && objects != null && ((List) objects).size() == 0) {
			owner.listView.setEmptyText("\u4f60\u8fd8\u672a\u8ba2\u9605\u4efb\u4f55\u8d44\u8baf\u6e90");
			owner.listView.showEmpty();
		}
	}

	@Override
	public void onGetSubjects(int reqId, Object objects) {
		if (owner.pendingRequests.remove(Integer.valueOf(reqId)) && objects != null && ((List) objects).size() == 0) {
			owner.listView.setEmptyText("\u6ca1\u6709\u4e3b\u9898");
			owner.listView.showEmpty();
		}
	}

	@Override
	public void onGetFriendsError(int reqId, int status, String desc) {
		if (owner.pendingRequests.remove(Integer.valueOf(reqId))) {
			if (status == 8193) {
				owner.listView.showNetworkError();
			}
			else {
				owner.listView.showLoadError();
			}
		}
	}

	@Override
	public void onGetHotTopics(int reqId, Object objects) {
		if (owner.pendingRequests.remove(Integer.valueOf(reqId)) && objects != null && ((List) objects).size() == 0) {
			owner.listView.setEmptyText("\u6ca1\u6709\u70ed\u95e8");
			owner.listView.showEmpty();
		}
	}

	@Override
	public void onGetSourcesError(int reqId, int status, String desc) {
		if (owner.pendingRequests.remove(Integer.valueOf(reqId))) {
			if (status == 8193) {
				owner.listView.showNetworkError();
			}
			else {
				owner.listView.showLoadError();
			}
		}		
	}

	@Override
	public void onGetSubjectsError(int reqId, int status, String desc) {
		if (owner.pendingRequests.remove(Integer.valueOf(reqId))) {
			if (status == 8193) {
				owner.listView.showNetworkError();
			}
			else {
				owner.listView.showLoadError();
			}
		}		
	}
}
