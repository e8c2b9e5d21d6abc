/*
 * Shows search results as an expandable list with a fixed group layout: a title row, one group per
 * subject, a second title row, then one group per source. getGroupType maps a position to its
 * kind, and the two index helpers map it into the matching list. Only subject groups expand, to
 * that subject's sources. A listener registered with the service on construction updates
 * subscription state in both lists and refreshes the view, so each adapter must be paired with a
 * call to unregister.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.netease.xone.R;
import com.netease.xone.itemview.SourceViewHolder;
import com.netease.xone.itemview.SubjectViewHolder;

import java.util.ArrayList;
import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.Source;
import protocol.meta.Subject;

public class SourceExpandableAdapter extends BaseExpandableListAdapter {
	public static final int TYPE_SUBJECT = 0;
	public static final int TYPE_SOURCE = 1;
	public static final int TYPE_SEARCH_TITLE = 2;

	Context context;
	List<Subject> subjects;
	List<Source> sources;
	/**
	 * The callback holds this adapter and edits its subjects, sources and context directly.
	 */
	ProtocolCallbacks listener = new SubscriptionCallback(this);

	private String keyword;

	private int toSubjectIndex(int index) {
		// Position 1 is subject 0, because position 0 is the first title.
		return index - 1;
	}

	private int toSourceIndex(int index) {
		// Skips the first title, the subjects and the second title. With 2 subjects, position 4
		// maps to source 0.
		return index - subjects.size() - 2;
	}

	public Source getSource(int groupPos, int childPos) {
		if (getGroupType(groupPos) == TYPE_SUBJECT) {
			// Only subject groups have child sources; any other group yields null.
			return subjects.get(toSubjectIndex(groupPos)).sourceList.get(childPos);
		}
		return null;
	}

	public void clear() {
		// The keyword is kept, so the title rows still show it, with zero counts, until new data
		// arrives.
		subjects.clear();
		sources.clear();
		notifyDataSetChanged();
	}

	public void addData(String keyword, List<Subject> list1, List<Source> list2) {
		this.keyword = keyword;
		// Data is appended, not replaced, so a new search shows only its own results only if clear
		// runs first; the keyword takes the latest value.
		this.subjects.addAll(list1);
		this.sources.addAll(list2);
		this.notifyDataSetChanged();
	}

	public SourceExpandableAdapter(final Context context) {
		this.context = context;
		this.subjects = new ArrayList<Subject>();
		this.sources = new ArrayList<Source>();
		// Registration happens here, so unregister must be called once the adapter is no longer
		// needed.
		XoneService.getInstance().addListener(listener);
	}

	public void unregister() {
		XoneService.getInstance().removeListener(listener);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getSource(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		SourceViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.view_source_item, null);
			holder = new SourceViewHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (SourceViewHolder) convertView.getTag();
		// The two flags tell the holder whether this child is the first and the last in its group.
		holder.bind(context, getSource(groupPosition, childPosition), childPosition == 0, isLastChild);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A subject with a null source list counts as having no children.
		if (getGroupType(groupPosition) == TYPE_SUBJECT)
			return subjects.get(toSubjectIndex(groupPosition)).sourceList == null ? 0 : subjects.get(toSubjectIndex(groupPosition)).sourceList.size();
		else
			return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (getGroupType(groupPosition) == TYPE_SUBJECT) {
			return subjects.get(toSubjectIndex(groupPosition));
		} else if (getGroupType(groupPosition) == TYPE_SOURCE) {
			return sources.get(toSourceIndex(groupPosition));
		}
		return null;
	}

	@Override
	public int getGroupCount() {
		// The 2 counts the two title rows, which exist even when both lists are empty.
		return subjects.size() + sources.size() + 2;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// With three group types declared, a recycled view always matches this position's type, so
		// only a new view needs the per-type layout and holder.
		if (convertView == null) {
			switch (getGroupType(groupPosition)) {
			case TYPE_SUBJECT:
				convertView = View.inflate(context, R.layout.view_expand_subject_item, null);
				convertView.setTag(new SubjectViewHolder(convertView, true));
				break;
			case TYPE_SOURCE:
				convertView = View.inflate(context, R.layout.view_source_item, null);
				convertView.setTag(new SourceViewHolder(convertView));
				break;
			case TYPE_SEARCH_TITLE:
				convertView = View.inflate(context, R.layout.view_classify_search_result_title_item, null);
				convertView.setTag(new SearchTitleHolder(this, convertView));
				break;
			}
		}
		switch (getGroupType(groupPosition)) {
		case TYPE_SUBJECT:
			((SubjectViewHolder) convertView.getTag()).bind(context, (Subject) getGroup(groupPosition));
			break;
		case TYPE_SOURCE:
			((SourceViewHolder) convertView.getTag()).bind(context, (Source) getGroup(groupPosition), false, false);
			break;
		case TYPE_SEARCH_TITLE:
			SearchTitleHolder holder = (SearchTitleHolder) convertView.getTag();
			// Without a keyword the title container is hidden, so an empty search shows no
			// headers.
			if (TextUtils.isEmpty(this.keyword)) {
				holder.container.setVisibility(View.GONE);
			}
			else {
				holder.container.setVisibility(View.VISIBLE);
			}
			// Position 0 is the subject title; the other title row counts sources instead.
			if (groupPosition == 0) {
				holder.searchedCount.setText(context.getString(R.string.searched_x_contains, this.subjects.size()));
				holder.searchText.setText(keyword);
				holder.searchType.setText(R.string.the_subject);
			}
			else {
				holder.searchedCount.setText(context.getString(R.string.searched_x_contains, this.sources.size()));
				holder.searchText.setText(keyword);
				holder.searchType.setText(R.string.the_resource);
			}
			break;
		}
		return convertView;
	}

	@Override
	public int getGroupType(int groupPosition) {
		// With 2 subjects and 3 sources there are 7 groups: 0 is a title, 1 and 2 are subjects, 3
		// is a title, and 4 to 6 are sources.
		if (groupPosition == 0 || groupPosition == subjects.size() + 1)
			return TYPE_SEARCH_TITLE;
		else if (groupPosition <= subjects.size())
			return TYPE_SUBJECT;
		else
			return TYPE_SOURCE;
	}

	@Override
	public int getGroupTypeCount() {
		// Matches the three TYPE_ constants, which also serve as the type indices 0 to 2.
		return 3;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
