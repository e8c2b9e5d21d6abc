package com.handmark.pulltorefresh.library;

import android.view.View;

/**
 * Told of every change of the pull state, with the edge being pulled.
 */
public interface OnPullDownListener<V extends View> {

	void onPullEvent(PullToRefreshBase<V> refreshView, State state, OverscrollConfig direction);
}
