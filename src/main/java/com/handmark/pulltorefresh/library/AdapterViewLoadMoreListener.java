package com.handmark.pulltorefresh.library;

/**
 * Reacts to reaching the end of the list only while the footer is enabled and hasMore is set.
 */
class AdapterViewLoadMoreListener implements OnEndOfListListener {

    final X1LoadingAdapterViewBase adapterView;

    AdapterViewLoadMoreListener(final X1LoadingAdapterViewBase adapterView) {
        this.adapterView = adapterView;
    }

    @Override
    public void onLoadMore() {
        if (adapterView.footerEnabled && (adapterView.hasMore)) {
            // The state moves from 6 to 7 before anything else. A repeated call therefore finds
            // state 7 and does nothing, so the footer and load-more callback run once per entry into
            // state 6.
            if (adapterView.state == 6) {
                adapterView.state = 7;
                adapterView.updateFooterState();
                if (adapterView.loadMoreListener != null) {
                    adapterView.loadMoreListener.onLoadMore();
                }
            }
        }
    }
}
