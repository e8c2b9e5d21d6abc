/*
 * Puts the find-friends tab bar and pager back on the activity's currentIndex, the last tab that
 * was accepted. The tab listener posts it when page 3 is chosen without a login.
 */
package com.netease.xone.activity;

class FindFriendsTabRestoreRunnable implements Runnable {

    final FindFriendsTabListener listener;

    FindFriendsTabRestoreRunnable(FindFriendsTabListener findfriendstablistener) {
        super();
        listener = findfriendstablistener;
    }

    @Override
    public void run() {
        if (listener.activity.tabContainer != null && listener.activity.viewPager != null) {
            listener.activity.tabContainer.selectTab(listener.activity.currentIndex);
            listener.activity.viewPager.setCurrentItem(listener.activity.currentIndex);
        }
    }
}
