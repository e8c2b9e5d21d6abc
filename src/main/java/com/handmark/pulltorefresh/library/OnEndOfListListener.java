package com.handmark.pulltorefresh.library;

/**
 * Called when the last item of a list has become visible.
 */
public interface OnEndOfListListener {

	void onLoadMore();
}
