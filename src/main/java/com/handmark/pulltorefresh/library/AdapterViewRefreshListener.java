/*
 * Passes a pull-to-refresh callback on as onRefreshStart to the load-more listener stored on the
 * X1LoadingAdapterViewBase it was built with, if one is set.
 */
package com.handmark.pulltorefresh.library;

class AdapterViewRefreshListener implements OnRefreshListener {

    final X1LoadingAdapterViewBase adapterView;

    AdapterViewRefreshListener(final X1LoadingAdapterViewBase adapterView) {
        this.adapterView = adapterView;
    }

    @Override
    public void onRefresh(final PullToRefreshBase refreshView) {
        if (adapterView.loadMoreListener != null) {
            adapterView.loadMoreListener.onRefreshStart();
        }
    }

}
