package com.netease.xone.fragment;

// delayed page-shown notification, used until the first one has run
class DelayedSelectTask implements Runnable {

    final MainFragment fragment;
    final int page;

    DelayedSelectTask(MainFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void run() {
        fragment.notifyPageShown(page);
        // Set after the notice, so later selections are handled directly instead of delayed.
        fragment.pageReady = true;
    }

}
