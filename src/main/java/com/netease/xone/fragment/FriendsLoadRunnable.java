/*
 * Merges a fetched friend list with the recent history stored on the device and then refreshes
 * MentionPickerFragment; it runs from the Handler post in onGetFriends. Each fetched user becomes
 * a UserItem in the fragment's friends list. A history entry is copied the fetched user's
 * nickname, avatar and signature and added to recentFriends only when its userId matches a fetched
 * user, so history entries that are no longer friends are dropped. The friend picker and the
 * private-friend picker read different history lists. In both cases the list is rebuilt afterwards
 * and loading ends.
 */
package com.netease.xone.fragment;

import java.util.List;

import protocol.meta.User;
import db.appinfo.RecentDao;

class FriendsLoadRunnable implements Runnable {
	final MentionProtocolCallback callback;

	final List users;

	FriendsLoadRunnable(MentionProtocolCallback mentionprotocolcallback1,
			List<User> list) {
		super();
		callback = mentionprotocolcallback1;
		users = list;
	}

	@Override
	public void run() {
		if (callback.fragment.type == MentionPickerFragment.TYPE_FRIEND) {
			List<Object> list = RecentDao.loadHistory(0);
			for (User user : (List<User>) users) {
				UserItem frienditem = new UserItem(callback.fragment, user);
				callback.fragment.friends.add(frienditem);
			}

			// Example: history [A, C] and fetched [A, B] give friends A, B and recentFriends A
			// alone, with A's profile fields refreshed from the fetched copy; recentFriends keeps
			// the history order.
			for (User user1 : (List<User>) (List) list) {
				for (User user3 : (List<User>) users) {
					if (user1.userId.equals(user3.userId)) {
						user1.nickname = user3.nickname;
						user1.avatar = user3.avatar;
						user1.signature = user3.signature;
						UserItem frienditem = new UserItem(callback.fragment, user1);
						callback.fragment.recentFriends.add(frienditem);
					}
				}
			}

		}
		// Same merge for the private-friend picker, reading loadHistory(4) in place of
		// loadHistory(0).
		if (callback.fragment.type == MentionPickerFragment.TYPE_PRIVATE_FRIEND) {
			List<Object> list1 = RecentDao.loadHistory(4);
			for (User user : (List<User>) users) {
				UserItem frienditem = new UserItem(callback.fragment, user);
				callback.fragment.friends.add(frienditem);
			}

			for (User user2 : (List<User>) (List) list1) {
				for (User user4 : (List<User>) users) {
					if (user2.userId.equals(user4.userId)) {
						user2.nickname = user4.nickname;
						user2.avatar = user4.avatar;
						user2.signature = user4.signature;
						UserItem frienditem = new UserItem(callback.fragment, user2);
						callback.fragment.recentFriends.add(frienditem);
					}
				}
			}

		}
		// Runs for any type, so the list is rebuilt and loading ends even when neither branch
		// matched.
		callback.fragment.refreshList();
		callback.fragment.listView.onLoadingComplete();
	}
}
