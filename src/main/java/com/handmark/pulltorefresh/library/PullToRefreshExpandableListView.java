package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Pull-to-refresh ExpandableListView with the loading footer of X1LoadingAdapterViewBase.
 */
public abstract class PullToRefreshExpandableListView extends X1LoadingAdapterViewBase<ExpandableListView> {

	public PullToRefreshExpandableListView(Context context) {
		super(context);
	}

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
		ExpandableListView listView = new ExpandableListView(context, attrs);
		// android.R.id.list is the platform's standard list id, so code that looks the list up by
		// that id finds this view.
		listView.setId(android.R.id.list);
		return listView;
	}
}
