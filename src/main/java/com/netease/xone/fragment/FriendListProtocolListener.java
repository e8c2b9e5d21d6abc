/*
 * Receives XoneService callbacks for FindFriendsFragment and applies them to its list view and
 * adapter. Load and refresh callbacks act only when their id equals fragment.pendingRequestId, so
 * replies to older requests are dropped. On success they store the list in fragment.users, which
 * onActivityResult filters later, and show it. On failure they show the network or load error
 * view. Follow and unfollow callbacks update the matching user's follow flag and close the
 * activity's progress dialog. A LoopBack of type 2 refreshes the list.
 */
package com.netease.xone.fragment;

import android.text.TextUtils;

import com.netease.xone.activity.ActivityX1Base;

import java.util.ArrayList;
import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.meta.LoopBack;
import protocol.meta.User;

class FriendListProtocolListener extends ProtocolCallbacks {
    final FindFriendsFragment fragment;
    
    FriendListProtocolListener(FindFriendsFragment f){
        this.fragment = f;
    }
    
    @Override
    public void onUserListLoadError(int requestId, int errorCode, String message) {
        if (fragment.pendingRequestId == requestId) {
            // Error code 8193 gets the network-error view; any other code gets the generic
            // load-error view.
            if (errorCode == 8193)
                fragment.listView.showNetworkError();
            else
                fragment.listView.showLoadError();
        }
    }

    @Override
    public void onAuthenticatedLoadError(int requestId, int errorCode, String message) {
        if (fragment.pendingRequestId == requestId) {
            if (errorCode == 8193)
                fragment.listView.showNetworkError();
            else
                fragment.listView.showLoadError();
        }
    }
    
    @Override
    public void onRecommendLoadError(int requestId, int errorCode, String message) {
        if (fragment.pendingRequestId == requestId) {
            if (errorCode == 8193)
                fragment.listView.showNetworkError();
            else
                fragment.listView.showLoadError();
        }
    }

    @Override
    public void onUsersRefreshError(int requestId, int errorCode, String message) {
        if (fragment.pendingRequestId == requestId) {
            if (errorCode == 8193)
                fragment.listView.showNetworkError();
            else
                fragment.listView.showLoadError();
            
            // Only the refresh callbacks reset pendingRequestId to 0, so LoadMoreRefreshListener
            // can send a new request. After a plain load the id stays set.
            fragment.pendingRequestId = 0;
        }
    }
    
    @Override
    public void onLoopBack(int requestID, Object data) {
        // The instanceof test already rejects null, so only LoopBack data with mType 2 triggers a
        // refresh.
        if(data != null && data instanceof LoopBack && ((LoopBack)data).mType == 2){
            if(fragment.listView != null){
            	fragment.listView.refresh();
            }
        }
    }

    @Override
    public void onUsersRefreshed(int requestID, List<User> users) {
        if (fragment.pendingRequestId == requestID) {
            // The list is kept even when it is empty, and the cast expects the service to deliver
            // an ArrayList.
            fragment.users = (ArrayList<User>)users;
            // Paging is switched off because the whole list arrives in one reply. The adapter is
            // cleared before appending, so the reply replaces the old rows.
            if(users != null && users.size() != 0) {
            	fragment.listView.setHasMore(false);
            	fragment.adapter.clear();
                fragment.adapter.appendAll(users);
            } else {
            	fragment.listView.showEmpty();
            }
            
            fragment.pendingRequestId = 0;
        }
    }

    @Override
    public void onUnfollowSuccess(int requestID, String userId) {
        // Linear search by user id; TextUtils.equals tolerates null ids. Only the first matching
        // row is set to 0 (not followed) and redrawn.
        for(int i = 0; i < fragment.adapter.getCount(); i++){
            User user = (User) fragment.adapter.getItem(i);
            if(TextUtils.equals(user.userId, userId)){
                user.follow = 0;
                fragment.adapter.notifyDataSetChanged();
                break;
            }
        }

        // The dialog is dismissed even when no row matched, for example after the list was
        // reloaded.
        if (fragment.getActivity() instanceof ActivityX1Base) {
            ((ActivityX1Base) fragment.getActivity()).dismissDialog();
        }
    }

    @Override
    public void onFollowSuccess(int requestID, String userId) {
        for(int i = 0; i < fragment.adapter.getCount(); i++){
            User user = (User) fragment.adapter.getItem(i);
            if(TextUtils.equals(user.userId, userId)){
                user.follow = 1;
                fragment.adapter.notifyDataSetChanged();
                break;
            }
        }

        if (fragment.getActivity() instanceof ActivityX1Base) {
            ((ActivityX1Base) fragment.getActivity()).dismissDialog();
        }
    }
    
    @Override
    public void onUserListLoaded(int requestID, List<User> users) {
        if (fragment.pendingRequestId == requestID) {
            // Unlike onUsersRefreshed, pendingRequestId is left set here, so a later load start
            // repeats the request only while the adapter is empty.
            fragment.users = (ArrayList<User>)users;
            if(users != null && users.size() != 0) {
            	fragment.listView.setHasMore(false);
            	fragment.adapter.clear();
                fragment.adapter.appendAll(users);
            } else {
            	fragment.listView.showEmpty();
            }
        }
    }

    @Override
    public void onAuthenticatedLoaded(int requestID, List<User> users) {
        if (fragment.pendingRequestId == requestID) {
            fragment.users = (ArrayList<User>)users;
            if(users != null && users.size() != 0) {
            	fragment.listView.setHasMore(false);
            	fragment.adapter.clear();
                fragment.adapter.appendAll(users);
            } else {
            	fragment.listView.showEmpty();
            }
        }
    }

    @Override
    public void onRecommendLoaded(int requestId, List<User> users) {
        if (fragment.pendingRequestId == requestId) {
            fragment.users = (ArrayList<User>)users;
            if(users != null && users.size() != 0) {
            	fragment.listView.setHasMore(false);
            	fragment.adapter.clear();
                fragment.adapter.appendAll(users);
            } else {
            	fragment.listView.showEmpty();
            }
        }
    }

    @Override
    public void onFollowError(int requestId, int errorCode, String message) {
        // A failed follow only closes the dialog; the user's follow flag keeps its old value.
        if (fragment.getActivity() instanceof ActivityX1Base) {
            ((ActivityX1Base) fragment.getActivity()).dismissDialog();
        }
    }

    @Override
    public void onUnfollowError(int requestId, int timeout, String message) {
        if (fragment.getActivity() instanceof ActivityX1Base) {
            ((ActivityX1Base) fragment.getActivity()).dismissDialog();
        }
    }
    
}
