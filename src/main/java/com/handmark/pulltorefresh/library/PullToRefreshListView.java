package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Pull-to-refresh ListView with the loading footer of X1LoadingAdapterViewBase.
 */
public abstract class PullToRefreshListView extends X1LoadingAdapterViewBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new InternalListViewSDK9(this, context, attrs);
		// The list takes the platform's standard list id, android.R.id.list, so lookups by that id
		// find this view.
		listView.setId(android.R.id.list);
		return listView;
	}

	class InternalListView extends ListView {

		public InternalListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
	}
}
