/*
 * List entry that wraps a Source for the mention picker, using sourceName as the display name.
 */
package com.netease.xone.fragment;

import protocol.meta.Source;

import app.util.PinyinMatcher;

class SourceItem implements ListItem {
	
	final MentionPickerFragment outer;

	public Source source;
	public SourceItem(MentionPickerFragment outer, Source source) {
		this.outer = outer;
		this.source = source;
	}

	@Override
	public String getName() {
		return this.source.sourceName;
	}

	@Override
	public void setName(String name) {
		this.source.sourceName = name;
	}

	@Override
	public String getGroupKey() {
		// The group key comes from PinyinMatcher's initial for the name, which needs the
		// fragment's activity.
		return PinyinMatcher.getInitial(outer.getActivity(), this.source.sourceName);
	}
	
}
