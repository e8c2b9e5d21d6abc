/*
 * Takes dynamic-list replies and writes them straight into the owning DynamicListFragment's
 * listView, adapter and ids. The id reply resets the adapter and keeps the full id array. Each
 * friend-dynamics page is appended. After each reply, hasMore is set by whether fewer items are
 * shown than ids exist. Both error callbacks share onFailed.
 */
package com.netease.xone.fragment;

import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.meta.UserDynamic;

/**
 * Replies for the dynamic list: 21 brings the first page with every id, 22 a further page by ids.
 * Only replies to the fragment's latest request are taken.
 */
class DynamicMessageListener extends ProtocolCallbacks {
    final DynamicListFragment fragment;

    DynamicMessageListener(DynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDynamicIds(int callbackTag, Object[] values) {
        if (fragment.requestId == callbackTag) {
            fragment.listView.onRefreshComplete();
            List<UserDynamic> list = (List<UserDynamic>) values[0];
            // A null id array becomes empty, so the length checks here and in onFriendDynamics
            // work. With no ids, hasMore is always false.
            fragment.ids = values[1] == null ? new String[0] : (String[]) values[1];
            fragment.adapter.clear();
            // An empty first page shows the empty state and leaves hasMore as it was.
            if (list == null || list.size() == 0) {
                fragment.listView.showEmpty();
            } else {
                fragment.adapter.appendAll(list);
                // For example, 20 items shown of 50 ids allows more, while 50 of 50 stops paging.
                fragment.listView.setHasMore(fragment.adapter.getCount() < fragment.ids.length);
            }
        }
    }

    @Override
    public void onFriendDynamics(int callbackTag, List<UserDynamic> dynamics) {
        if (fragment.requestId == callbackTag) {
            if (dynamics != null) {
                fragment.adapter.appendAll(dynamics);
            }
            // Recomputed even when the page is null, so hasMore stays true while the count is
            // still below the id count.
            fragment.listView.setHasMore(fragment.adapter.getCount() < fragment.ids.length);
        }
    }

    @Override
    public void onDynamicIdsError(int callbackTag, int code, String reason) {
        onFailed(callbackTag, code);
    }

    @Override
    public void onFriendDynamicsError(int callbackTag, int code, String reason) {
        onFailed(callbackTag, code);
    }

    /**
     * Stops the refresh indicator before choosing the error view, and applies only to the latest
     * request.
     */
    private void onFailed(int callbackTag, int code) {
        if (fragment.requestId == callbackTag) {
            fragment.listView.onRefreshComplete();
            // 8193 is a network error, as in the other lists
            if (code == 8193) {
                fragment.listView.showNetworkError();
            } else {
                fragment.listView.showLoadError();
            }
        }
    }
}
