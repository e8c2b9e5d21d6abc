package com.handmark.pulltorefresh.library;

/**
 * Loading callbacks of X1LoadingAdapterViewBase: a pull-down refresh (fired by
 * AdapterViewRefreshListener), the first load (startLoading) and loading the next page (fired by
 * AdapterViewLoadMoreListener).
 */
public interface PullRefreshActionListener {

    public abstract void onRefreshStart();

    public abstract void onLoadStart();

    public abstract void onLoadMore();
}
