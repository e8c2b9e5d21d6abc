/*
 * List entry that wraps a User for the mention picker, with nickname as the display name and the
 * source of its group key.
 */
package com.netease.xone.fragment;

import protocol.meta.User;

import app.util.PinyinMatcher;

class UserItem implements ListItem {
	
	final MentionPickerFragment outer;
	
	public User user;
	public UserItem(MentionPickerFragment outer, User user) {
		this.outer = outer;
		this.user = user;
	}

	@Override
	public String getName() {
		return this.user.nickname;
	}

	@Override
	public void setName(String name) {
		this.user.nickname = name;
	}

	@Override
	public String getGroupKey() {
		return PinyinMatcher.getInitial(outer.getActivity(), this.user.nickname);
	}
	
}
