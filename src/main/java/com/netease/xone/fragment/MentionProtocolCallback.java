/*
 * Receives XoneService results for MentionPickerFragment's three list requests and fills its item
 * lists. Each handler acts only when the id matches the fragment's stored request id and the
 * result is non-null. An empty result shows the empty state; otherwise the items and the recent
 * history from RecentDao are added and the list is refreshed. Friend results are merged later
 * through a posted FriendsLoadRunnable. Error handlers show a network or load error and reset the
 * id to 0, so MentionRefreshListener can send the request again.
 */
package com.netease.xone.fragment;

import android.os.Handler;

import java.util.Iterator;
import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.meta.Source;
import protocol.meta.Subject;
import protocol.meta.User;
import db.appinfo.RecentDao;

class MentionProtocolCallback extends ProtocolCallbacks {
	final MentionPickerFragment fragment;

	MentionProtocolCallback(MentionPickerFragment mentionpickerfragment1) {
		super();
		fragment = mentionpickerfragment1;
	}

	@Override
	public void onGetSources(int id, Object obj) {

		// Responses that carry any other request id are ignored.
		if (fragment.sourcesRequestId == id && obj != null) {
			List<Source> list = (List<Source>) obj;
			// On an empty result the method returns before onLoadingComplete, so the list stays in its
			// empty state.
			if (list.size() == 0) {
				fragment.listView.setEmptyText("\u4F60\u8FD8\u672A\u8BA2\u9605\u4EFB\u4F55\u8D44\u8BAF\u6E90");
				fragment.listView.showEmpty();
				return;
			}
			// A non-empty result replaces the empty text that was set for the empty-result case.
			fragment.listView.setEmptyText("\u8BE5\u8D44\u6E90\u4E0D\u5B58\u5728");
			SourceItem sourceitem;
			// The for loop's update clause adds each SourceItem to sources after the body creates
			// it.
			for (Iterator<Source> iterator = list.iterator(); iterator.hasNext(); fragment.sources
					.add(sourceitem)) {
				Source source = iterator.next();
				sourceitem = new SourceItem(fragment, source);
			}

			// Recent sources come straight from the history and, unlike recent friends, are not
			// matched against the fetched list.
			for (Object o1 : RecentDao.loadHistory(1)) {
				Source source1 = (Source) o1;
				SourceItem sourceitem1 = new SourceItem(fragment, source1);
				fragment.recentSources.add(sourceitem1);
			}

			fragment.refreshList();
			fragment.listView.onLoadingComplete();
		}
	}

	@Override
	public void onGetSubjects(int id, Object obj) {
		if (fragment.subjectsRequestId == id && obj != null) {
			List<Subject> list = (List<Subject>) obj;
			// An empty list shows the empty state and returns, as in onGetSources; unlike sources,
			// a non-empty result keeps the current empty text.
			if (list.size() == 0) {
				fragment.listView.setEmptyText("\u4F60\u8FD8\u6CA1\u6709\u8BA2\u9605\u4E3B\u9898");
				fragment.listView.showEmpty();
				return;
			}
			SubjectItem subjectitem;
			for (Iterator<Subject> iterator = list.iterator(); iterator
					.hasNext(); fragment.subjects.add(subjectitem)) {
				Subject subject = iterator.next();
				subjectitem = new SubjectItem(fragment, subject);
			}

			for (Object o1 : RecentDao.loadHistory(3)) {
				Subject subject1 = (Subject) o1;
				SubjectItem subjectitem1 = new SubjectItem(fragment, subject1);
				fragment.recentSubjects.add(subjectitem1);
			}

			fragment.refreshList();
			fragment.listView.onLoadingComplete();
		}
	}

	@Override
	public void onGetFriends(int id, Object obj) {
		if (fragment.friendsRequestId == id && obj != null) {
			List<User> users = (List<User>) obj;
			if (users.size() == 0) {
				fragment.listView
						.setEmptyText("\u4F60\u8FD8\u6CA1\u6709\u597D\u53CB\n\u5173\u6CE8\u591A\u4E9B\u4EBA\u4F1A\u66F4\u6709\u4E50\u8DA3");
				fragment.listView.showEmpty();
				return;
			}
			fragment.listView.setEmptyText("\u8BE5\u7528\u6237\u4E0D\u5B58\u5728");
			// The merge is deferred to a Handler bound to the calling thread's looper instead of
			// running inside this callback.
			new Handler().post(new FriendsLoadRunnable(this, users));
		}
	}

	@Override
	public void onGetSourcesError(int id, int errCode, String errMsg) {
		if (id == fragment.sourcesRequestId) {
			// Error code 8193 selects the network-error view; any other code selects the
			// load-error view.
			if (errCode == 8193)
				fragment.listView.showNetworkError();
			else
				fragment.listView.showLoadError();
			// Only a failure resets the id; a successful load leaves it non-zero, so onLoadStart
			// does not request that list again.
			fragment.sourcesRequestId = 0;
		}
	}

	@Override
	public void onGetSubjectsError(int id, int errCode, String errMsg) {
		if (id == fragment.subjectsRequestId) {
			if (errCode == 8193)
				fragment.listView.showNetworkError();
			else
				fragment.listView.showLoadError();
			fragment.subjectsRequestId = 0;
		}
	}

	@Override
	public void onGetFriendsError(int id, int errCode, String errMsg) {
		if (fragment.friendsRequestId == id) {
			if (errCode == 8193)
				fragment.listView.showNetworkError();
			else
				fragment.listView.showLoadError();
			fragment.friendsRequestId = 0;
		}
	}
}
