/*
 * List entry that wraps a Subject for the mention picker, using subjectName as both the display
 * name and the grouping source.
 */
package com.netease.xone.fragment;

import protocol.meta.Subject;

import app.util.PinyinMatcher;

class SubjectItem implements ListItem {
	
	final MentionPickerFragment outer;
	
	public Subject subject;
	public SubjectItem(MentionPickerFragment outer, Subject subject) {
		this.outer = outer;
		this.subject = subject;
	}

	@Override
	public String getName() {
		return this.subject.subjectName;
	}

	@Override
	public void setName(String name) {
		this.subject.subjectName = name;
	}

	@Override
	public String getGroupKey() {
		// Grouping uses PinyinMatcher's initial for the name and needs the fragment's activity.
		return PinyinMatcher.getInitial(outer.getActivity(), this.subject.subjectName);
	}
	
}
