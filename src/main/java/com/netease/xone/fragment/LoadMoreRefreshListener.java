/*
 * Handles load events of FindFriendsFragment's list. Only onLoadStart does anything: it sends the
 * XoneService request for the fragment's list type and saves the returned id in pendingRequestId,
 * so FriendListProtocolListener can match the reply.
 */
package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;
import protocol.XoneService;

class LoadMoreRefreshListener implements PullRefreshActionListener {
    final FindFriendsFragment fragment;
    
    LoadMoreRefreshListener(FindFriendsFragment f){
        this.fragment = f;
    }
    
    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onLoadStart() {
        switch (fragment.listType) {
        case guess_you_like:
            // A request is sent when none is pending or the adapter exists and is empty. && binds
            // tighter than ||, so a pending request with a null adapter sends nothing.
            if (fragment.pendingRequestId == 0 || fragment.adapter != null && fragment.adapter.getCount() == 0) {
                // Guess, popularity and recommend lists pass 1 and 100.
                fragment.pendingRequestId = XoneService.getInstance().getFriendGuessList(1, 100);
            }
            break;
        case popularity_list:
            if (fragment.pendingRequestId == 0 || fragment.adapter != null && fragment.adapter.getCount() == 0) {
                fragment.pendingRequestId = XoneService.getInstance().getFriendPopList(1, 100);
            }
            break;
        case authenaticated_user_list:
            if (fragment.pendingRequestId == 0 || fragment.adapter != null && fragment.adapter.getCount() == 0) {
                // The authenticated list has its own call, with 100 and two zero longs as
                // arguments.
                fragment.pendingRequestId = XoneService.getInstance().getAuthenticatedUserList(100, 0L, 0L);
            }
            break;
        case friend_recommand_list:
            if (fragment.pendingRequestId == 0 || fragment.adapter != null && fragment.adapter.getCount() == 0) {
                fragment.pendingRequestId = XoneService.getInstance().getFriendRecommendList(1, 100);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onLoadMore() {

    }

}
