/*
 * Routes search results and errors from the protocol layer into InfoSearchFragment's views, and
 * drops any callback whose request id differs from the fragment's current one.
 */
package com.netease.xone.fragment;

import android.view.View;
import android.widget.Toast;

import com.netease.xone.R;

class SearchCallback extends protocol.ProtocolCallbacks {
    final InfoSearchFragment fragment;

    SearchCallback(InfoSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchInfos(int requestId, int startIndex, boolean hasMore) {
        if (fragment.requestId != requestId)
            return;

        fragment.hintView.setVisibility(View.VISIBLE);
        // startIndex fills the placeholder of the searched-count string.
        fragment.countText.setText(fragment.getString(R.string.searched_x_contains, startIndex));
        fragment.listView.setHasMore(hasMore);
    }

    @Override
    public void onSearchInfosError(int requestId, int errCode, String errMsg) {
        if (fragment.requestId != requestId)
            return;

        // A failure on the first page replaces the whole list with an empty state or an error
        // state. On later pages a toast shows the message and the rows already loaded stay.
        if (fragment.page == 1) {
            if (errCode == 8193) {
                fragment.listView.showEmpty();
            } else {
                fragment.listView.showLoadError();
            }
        } else {
            Toast.makeText(fragment.getActivity(), errMsg, Toast.LENGTH_SHORT).show();
            fragment.listView.setHasMore(fragment.listView.isHasMore());
        }
    }
}
