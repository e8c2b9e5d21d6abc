/*
 * Turns list gestures into XoneService requests and stores each returned request id on the
 * fragment. Refresh and first load both ask for dynamic ids with the same arguments, and load-more
 * requests the next slice of the fragment's ids.
 */
package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;

import protocol.XoneService;

class DynamicRefreshListener implements PullRefreshActionListener {

    final DynamicListFragment fragment;

    DynamicRefreshListener(DynamicListFragment f) {
        fragment = f;
    }

    @Override
    public void onRefreshStart() {
        fragment.requestId = XoneService.getInstance().getDynamicIds(500, 25);
    }

    @Override
    public void onLoadStart() {
        fragment.requestId = XoneService.getInstance().getDynamicIds(500, 25);
    }

    @Override
    public void onLoadMore() {
        // request the next page of up to 25 ids after the ones already shown
        int count = fragment.adapter.getCount();
        // Slots past the end of ids stay null; for example, with 30 ids and 25 already shown, only
        // indices 0 to 4 are filled.
        String[] queryBuffer = new String[25];
        for (int i = 0; i < queryBuffer.length; i++) {
            if (count + i >= fragment.ids.length) {
                break;
            }
            queryBuffer[i] = fragment.ids[count + i];
        }
        fragment.requestId = XoneService.getInstance().getFriendDynamicList(queryBuffer);
    }
}
