package com.handmark.pulltorefresh.library;

import android.view.View;

/**
 * Called instead of the OnRefreshListener when a refresh was started by a pull from the end.
 */
public interface OnPullUpListener<V extends View> {

	void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
