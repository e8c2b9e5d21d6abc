package com.handmark.pulltorefresh.library;

import android.view.View;

/**
 * Called when the user has pulled far enough and released, or when refresh() is called.
 */
public interface OnRefreshListener<V extends View> {

	void onRefresh(PullToRefreshBase<V> refreshView);
}
