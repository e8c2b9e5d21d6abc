/*
 * Sends the single data request for MentionPickerFragment's type when the list starts loading and
 * stores the returned id on the fragment, where MentionProtocolCallback matches it.
 * Pull-to-refresh and load-more do nothing.
 */
package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;

import protocol.XoneService;

class MentionRefreshListener implements PullRefreshActionListener {
	final MentionPickerFragment fragment;

	MentionRefreshListener(MentionPickerFragment mentionpickerfragment1) {
		super();
		fragment = mentionpickerfragment1;
	}

	@Override
	public void onRefreshStart() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onLoadStart() {
		switch (fragment.type) {
		case 0:
		// Friend and private-friend pickers share the friends request.
		case 3:
			if (fragment.friendsRequestId == 0)
				fragment.friendsRequestId = XoneService.getInstance().getUserInputTips("2");
			break;
		case 1:
			if (fragment.sourcesRequestId == 0)
				fragment.sourcesRequestId = XoneService.getInstance().getSourceInputTips("2");
			break;
		case 2:
			if (fragment.subjectsRequestId == 0)
				fragment.subjectsRequestId = XoneService.getInstance().getSubjectInputTips();
			break;
		}
	}
}
