/*
 * Every stored request id replaces the previous one, so ProfileDataCallback drops any reply to an
 * older request. The time cursors it stores are the ones onLoadMore sends back.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;
import com.netease.xone.R;
import com.netease.xone.widget.tabview.MainTab;
import db.appinfo.AppInfoStore;
import protocol.XoneService;

/**
 * Pull-to-refresh listener for the profile list. onRefreshStart() resets everything and reloads, onLoadStart() loads the
 * first page of the selected section, and onLoadMore() loads the next page.
 */
class ProfileRefreshListener implements PullRefreshActionListener {

    final ProfileFragment fragment;

    ProfileRefreshListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    // 下拉刷新：重置全部状态并重新加载
    @Override
    public void onRefreshStart() {
        // Clearing user, ids and cursors first means replies already in flight no longer match,
        // and onLoadStart requests the profile again.
        fragment.profileRequestId = 0;
        fragment.user = null;
        fragment.listView.resetState();
        fragment.profileRequestId = 0;
        fragment.subscribeListRequestId = 0;
        fragment.infoRequestId = 0;
        fragment.infoTime = 0L;
        fragment.praiseRequestId = 0;
        fragment.praiseTime = 0L;
        fragment.commentRequestId = 0;
        fragment.commentTime = 0L;
        fragment.fansRequestId = 0;
        fragment.subscribeTime = 0L;
        fragment.followRequestId = 0;
        fragment.followTime = 0L;
        // Loaders 0 and 2 restart for every profile, and loaders 3 to 5 only for the user's own
        // profile. The fragment itself is the loader callback.
        fragment.getLoaderManager().restartLoader(0, null, fragment);
        fragment.getLoaderManager().restartLoader(2, null, fragment);
        if (fragment.isSelf) {
            fragment.getLoaderManager().restartLoader(3, null, fragment);
            fragment.getLoaderManager().restartLoader(4, null, fragment);
            fragment.getLoaderManager().restartLoader(5, null, fragment);
        }

        fragment.subscribeHintText.setVisibility(View.GONE);
        fragment.tabContainer.setBackgroundColor(fragment.getResources().getColor(R.color.app_background));
        // The selected index is saved before initAdapters rebuilds the adapters, and switchTo
        // restores it so the same section stays open.
        int selected = fragment.sectionAdapter.getSelectedIndex();
        // The old subscribe-list adapter is unregistered before initAdapters creates new ones.
        fragment.subscribeListAdapter.unregisterListener();
        fragment.initAdapters();
        fragment.sectionAdapter.switchTo(selected);
        if (fragment.isSelf && selected == 0) {
            fragment.listView.setFooterEnabled(true);
        } else {
            fragment.listView.setFooterEnabled(false);
        }
        if (fragment.isSelf) {
            fragment.listView.setFooterEnabled(true);
        }

        // The header is blanked: badge 3 on MainTab is hidden, the avatar is set to the default,
        // the name is emptied and tabs 0 to 2 are zeroed. Tab 3 and the focus and fans counters
        // are reset only on the user's own profile.
        MainTab.hideBadge(3);
        fragment.avatarImage.setImageResource(R.drawable.avatar_user_default_110);
        fragment.nameText.setText("");
        fragment.headerTab.setTabCount(0, 0);
        fragment.headerTab.setTabCount(1, 0);
        fragment.headerTab.setTabCount(2, 0);
        fragment.floatTab.setTabCount(0, 0);
        fragment.floatTab.setTabCount(1, 0);
        fragment.floatTab.setTabCount(2, 0);
        if (fragment.isSelf) {
            fragment.headerTab.setTabCount(3, 0);
            fragment.floatTab.setTabCount(3, 0);
            fragment.focusCountText.setText("0");
            fragment.fansCountText.setText("0");
            fragment.newFansCountText.setText("0");
            fragment.newFansCountText.setVisibility(View.GONE);
        }
        // loadData runs last, after every id, cursor and view has been reset.
        fragment.loadData();
    }

    // 加载当前分区的第一页
    @Override
    public void onLoadStart() {
        // The profile is requested only when no request for it is pending.
        if (fragment.profileRequestId == 0) {
            fragment.profileRequestId = XoneService.getInstance().getUserDetail(fragment.userId);
        }
        switch (fragment.sectionAdapter.getSelectedIndex()) {
            case 0:
                // A first page uses limit 25 and -1 for both cursors. Stored AppInfoStore rows for
                // group 10 and this user are deleted. Long.valueOf throws NumberFormatException if
                // userId is not numeric.
                fragment.infoRequestId = XoneService.getInstance().getUserDiscussList(fragment.userId, 25, -1L, -1L);
                AppInfoStore.deleteByGroupAndSortType(10, Long.valueOf(fragment.userId).longValue());
                break;
            case 1:
                // Section 1 has no cursor, so both onLoadStart() and onLoadMore() request the whole list again.
                fragment.subscribeListRequestId = XoneService.getInstance().getSubscribeList(Integer.valueOf(fragment.userId));
                break;
            case 2:
                fragment.praiseRequestId = XoneService.getInstance().getUserPraiseList(fragment.userId, 25, -1L, -1L);
                AppInfoStore.deleteByGroupAndSortType(102, Long.valueOf(fragment.userId).longValue());
                break;
            case 3:
                // Section 3 loads the comment list on the user's own profile and the follow list
                // on anyone else's. Section 4 likewise loads the live list or the fans list.
                if (fragment.isSelf) {
                    fragment.commentRequestId = XoneService.getInstance().getUserCommentList(fragment.userId, 25, -1L, -1L);
                    AppInfoStore.deleteByGroupAndSortType(103, Long.valueOf(fragment.userId).longValue());
                } else {
                    fragment.followRequestId = XoneService.getInstance().getFollowList(fragment.userId, 25, -1L, -1L);
                }
                break;
            case 4:
                if (fragment.isSelf) {
                    fragment.liveRequestId = XoneService.getInstance().getUserLiveList(fragment.userId, 25, -1L, -1L);
                } else {
                    fragment.fansRequestId = XoneService.getInstance().getFansList(fragment.userId, 25, -1L, -1L);
                }
                break;
        }
    }

    // 加载当前分区的下一页
    @Override
    public void onLoadMore() {
        // Each request passes the stored time of the last loaded item as its cursor. A time of 0,
        // as left by onRefreshStart(), starts from the beginning.
        switch (fragment.sectionAdapter.getSelectedIndex()) {
            case 0:
                // Each page asks for 25 items after the stored cursor; the final -1 is the same
                // second cursor that onLoadStart sends.
                fragment.infoRequestId = XoneService.getInstance().getUserDiscussList(fragment.userId, 25, fragment.infoTime, -1);
                break;
            case 1:
                fragment.subscribeListRequestId = XoneService.getInstance().getSubscribeList(Integer.valueOf(fragment.userId));
                break;
            case 2:
                fragment.praiseRequestId = XoneService.getInstance().getUserPraiseList(fragment.userId, 25, fragment.praiseTime, -1);
                break;
            case 3:
                if (fragment.isSelf) {
                    fragment.commentRequestId = XoneService.getInstance().getUserCommentList(fragment.userId, 25,
                            fragment.commentTime, -1);
                } else {
                    fragment.followRequestId = XoneService.getInstance().getFollowList(fragment.userId, 25, fragment.followTime, -1);
                }
                break;
            case 4:
                if (fragment.isSelf) {
                    fragment.liveRequestId = XoneService.getInstance().getUserLiveList(fragment.userId, 25, fragment.liveTime, -1);
                } else {
                    // Fans paging uses subscribeTime, the cursor onFansLoaded stores.
                    fragment.fansRequestId = XoneService.getInstance().getFansList(fragment.userId, 25, fragment.subscribeTime,
                            -1);
                }
                break;
        }
    }

}
