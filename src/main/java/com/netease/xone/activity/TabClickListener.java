/*
 * Tab click handler for ActivityAtFriendAndSourceList that uses the clicked view's id as the tab
 * index. It jumps the pager to that page without animation, selects the matching tab and records
 * the index as currentIndex. Each tab view's id must therefore equal its index.
 */
package com.netease.xone.activity;

import android.view.View;

/* package */ class TabClickListener implements View.OnClickListener {
    final ActivityAtFriendAndSourceList activity;

    /* package */ TabClickListener(ActivityAtFriendAndSourceList activtity) {
        this.activity = activtity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        activity.viewPager.setCurrentItem(id, false);
        activity.selectTabAt(id);
        activity.currentIndex = id;
    }
}
