/*
 * Forwards change and invalidation events from whatever it observes to the wrapped adapter, so
 * that adapter redraws its views.
 */
package com.netease.xone.adapter;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

class AdapterDataObserver extends DataSetObserver {
	final BaseAdapter adapter;

	AdapterDataObserver(BaseAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onChanged() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onInvalidated() {
		adapter.notifyDataSetInvalidated();
	}
}
