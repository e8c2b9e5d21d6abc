package com.netease.xone.fragment;

import com.actionbarsherlock.app.ActionBar;

/**
 * Delayed form of the page 1 to 4 selection: it resets the action bar title display, notifies the
 * page, then marks pages ready.
 */
class DelayedActionBarSelectTask implements Runnable {

    final MainFragment fragment;
    final ActionBar actionBar;
    final int position;

    DelayedActionBarSelectTask(MainFragment fragment, ActionBar actionBar, int position) {
        this.fragment = fragment;
        this.actionBar = actionBar;
        this.position = position;
    }

    @Override
    public void run() {
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        fragment.notifyPageShown(position);
        fragment.pageReady = true;
    }

}
