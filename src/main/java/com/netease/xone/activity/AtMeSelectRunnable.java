/*
 * Replays a page selection for the activity's current index through its page-change listener, so
 * the current page's fragment is notified as if just selected.
 */
package com.netease.xone.activity;

class AtMeSelectRunnable implements Runnable {
final ActivityAtMeList activity;
    AtMeSelectRunnable(ActivityAtMeList activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.pageChangeListener.onPageSelected(activity.currentIndex);
    }
}
