/*
 * Calls onScrollReset on the wrapped PullToRefreshBase when a smooth scroll reports finished, so
 * the reset follows the animation's end.
 */
package com.handmark.pulltorefresh.library;

class OverscrollResetListener implements ActionListener {

    final PullToRefreshBase pullToRefresh;

    OverscrollResetListener(final PullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void onSmoothScrollFinished() {
        pullToRefresh.onScrollReset();
    }
}
