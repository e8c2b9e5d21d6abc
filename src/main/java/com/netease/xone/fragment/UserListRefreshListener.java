/*
 * Sends the fans or follow request that matches the list's type, storing the task id in that
 * type's field so its replies can be matched.
 */
package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;

import protocol.XoneService;

/**
 * Pull-down reloads from the first page; fans pages come from getFansList() and follow pages from
 * getFollowList(), each with its own time cursor.
 */
class UserListRefreshListener implements PullRefreshActionListener {
    final UserListFragment owner;

    UserListRefreshListener(UserListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshStart() {
        // Ends the pull indicator at once, then clears the rows and both cursors so the reload
        // starts from the first page.
        owner.listView.onRefreshComplete();
        owner.adapter.clear();
        owner.lastTime = 0;
        owner.lastFollowTime = 0;
        owner.listView.resetAndLoad();
    }

    @Override
    public void onLoadStart() {
        if (owner.type == FansFollowType.fans) {
            // The first page passes -1 for both cursors. Later pages pass the time cursor saved in
            // the fragment instead.
            owner.requestId = XoneService.getInstance().getFansList(owner.selfUserId, 25, -1L, -1L);
        } else {
            owner.followRequestId = XoneService.getInstance().getFollowList(owner.selfUserId, 25, -1L, -1L);
        }
    }

    @Override
    public void onLoadMore() {
        if (owner.type == FansFollowType.fans) {
            owner.requestId = XoneService.getInstance().getFansList(owner.selfUserId, 25, owner.lastTime, -1L);
        } else {
            owner.followRequestId = XoneService.getInstance().getFollowList(owner.selfUserId, 25, owner.lastFollowTime, -1L);
        }
    }
}
