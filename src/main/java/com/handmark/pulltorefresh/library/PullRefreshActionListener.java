package com.handmark.pulltorefresh.library;

/**
 * Callbacks for refresh start, end and cancel. In these files, start is fired by
 * AdapterViewRefreshListener and cancel by AdapterViewLoadMoreListener.
 */
public interface PullRefreshActionListener {

    public abstract void onRefreshStart();

    public abstract void onRefreshEnd();

    public abstract void onRefreshCancel();
}
