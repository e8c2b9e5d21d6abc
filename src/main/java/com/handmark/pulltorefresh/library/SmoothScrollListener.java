/*
 * Chains a second smooth scroll: when one finishes, it asks the wrapped PullToRefreshBase to
 * smooth-scroll to 0, passing 200L, 225L and null as its remaining arguments.
 */
package com.handmark.pulltorefresh.library;

class SmoothScrollListener implements ActionListener {

    final PullToRefreshBase pullToRefresh;

    SmoothScrollListener(final PullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void onSmoothScrollFinished() {
        pullToRefresh.smoothScrollTo(0, 200L, 225L, null);
    }
}
