/*
 * Applies session-list replies to PrivateMessageListFragment and skips any reply whose tag is not
 * the fragment's current requestId. A refresh, or a reply that arrives while the adapter is empty,
 * replaces the rows. Any other reply is appended. Errors choose between the network view and the
 * load error view.
 */
package com.netease.xone.fragment;

import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.meta.PrivateList;

/**
 * Replies to the session list requests (39): a first page replaces the list, a later one is added.
 */
class PrivateListCallback extends ProtocolCallbacks {
    final PrivateMessageListFragment fragment;

    PrivateListCallback(PrivateMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrivateList(int callbackTag, List<PrivateList> privateLists) {
        if (fragment.requestId == callbackTag) {
            // Read before onRefreshComplete, so the refresh state is taken as it was when the
            // reply arrived.
            boolean first = fragment.listView.isRefreshing() || fragment.adapter.getCount() == 0;
            fragment.listView.onRefreshComplete();
            if (first) {
                fragment.adapter.clear();
            }
            if (privateLists != null) {
                fragment.adapter.appendAll(privateLists);
            }
            // Shows the empty view only when no rows are left after this reply.
            if (fragment.adapter.getCount() == 0) {
                fragment.listView.showEmpty();
            } else {
                // With PAGE_SIZE 25, a full page of 25 allows more to load, while a page of 10 or
                // a null page ends paging.
                fragment.listView.setHasMore(privateLists != null
                        && privateLists.size() >= PrivateMessageListFragment.PAGE_SIZE);
            }
        }
    }

    @Override
    public void onPrivateListError(int callbackTag, int code, String reason) {
        if (fragment.requestId == callbackTag) {
            fragment.listView.onRefreshComplete();
            // 8193 is treated as a network error, as in the other lists.
            if (code == 8193) {
                fragment.listView.showNetworkError();
            } else {
                fragment.listView.showLoadError();
            }
        }
    }
}
