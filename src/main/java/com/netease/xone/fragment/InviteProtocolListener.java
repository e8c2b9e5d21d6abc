/*
 * Receives protocol service callbacks for the invite screen and writes the results into the
 * fragment. A bind loopback for the fragment's platform stores the external uid and token and
 * re-runs refreshContent, which switches to invite mode. A friends-loaded result whose id is in
 * pendingRequests splits the friends into two groups by whether they have a userId, builds a new
 * FriendsAdapter and attaches it and the index bar to the list. Follow and unfollow results update
 * one friend's follow flag and redraw the list, keeping any search filter. Each follow or unfollow
 * outcome dismisses the activity's dialog when the activity is an ActivityX1Base.
 */
package com.netease.xone.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.netease.share.ShareBind;
import com.netease.xone.activity.ActivityX1Base;
import com.netease.xone.adapter.FriendsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.meta.LoopBack;
import protocol.meta.UsernameVO;

class InviteProtocolListener extends ProtocolCallbacks {

    final InviteFriendsFragment fragment;

    InviteProtocolListener(InviteFriendsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 绑定回调
     */
    @Override
    public void onLoopBack(int requestId, Object msg) {
        LoopBack loopBack = (LoopBack) msg;
        // Only loopback type 13 is handled, but msg is cast to LoopBack before this check, so
        // every loopback reaching this method must be one.
        if(loopBack.mType == 13) {
            ShareBind bind = (ShareBind) loopBack.mData;
            // The bind counts only if the fragment has a platform, the bind is non-null and bound,
            // and its platform equals the fragment's; a Sina bind on a Renren screen is ignored.
            if(!(fragment.platform == null || bind == null || !bind.isBound()) && fragment.platform.equals(bind.getPlatform())) {
                // bind success
                fragment.externalUid = bind.getUserId();
                fragment.externalToken = bind.getAccessToken();
                fragment.refreshContent();
            }
        }
    }

    @Override
    public void onFriendsLoaded(int requestId, List<UsernameVO> result) {
        // remove returns false for ids this screen did not queue, so such results are dropped
        // without touching the UI.
        if (fragment.pendingRequests.remove(Integer.valueOf(requestId))) {
            if (result != null) {
                // Both collections are rebuilt from scratch, so a second result replaces the first
                // instead of merging with it. Example: friend A with an empty userId followed by
                // friend B with one gives groupNames [A's group, B's group]; if B comes first, the
                // order flips.
                fragment.groupNames = new ArrayList<String>();
                fragment.groupedFriends = new HashMap<String, List<UsernameVO>>();
                for (UsernameVO u : result) {
                    String groupName = TextUtils.isEmpty(u.userId) ? "未加入网易看游戏的好友"
                            : "已加入网易看游戏的好友";
                    List<UsernameVO> es;
                    if (fragment.groupedFriends.containsKey(groupName)) {
                        es = fragment.groupedFriends.get(groupName);
                    } else {
                        es = new ArrayList<UsernameVO>();
                        fragment.groupedFriends.put(groupName, es);
                        fragment.groupNames.add(groupName);
                    }
                    es.add(u);
                }
                fragment.friendsAdapter = new FriendsAdapter(
                        fragment.context, fragment.groupNames,
                        fragment.groupedFriends,
                        fragment.inviteType);
                fragment.friendsAdapter.setSelectionListener(fragment.adapterListener);
                fragment.friendsAdapter.setExternalAuth(fragment.externalUid, fragment.externalToken);
                ExpandableListView lv = (ExpandableListView) fragment.friendList.getRefreshableView();
                lv.setAdapter(fragment.friendsAdapter);
            }
            // These steps run even for a null result, so the loading views are hidden either way;
            // the ExpandableListView can be passed as a ListView because it extends it.
            fragment.indexBar.setListView((ListView) fragment.friendList.getRefreshableView());
            fragment.friendList.onLoadingComplete();
            fragment.waitingLayout.setVisibility(View.GONE);
            fragment.loadingView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onUnfollowSuccess(int requestId, String username) {
        if (fragment.friendsAdapter != null && username != null) {
            // Friends are matched by comparing their userId with the given username; only the
            // first match is changed, and break loop leaves both loops.
            loop: for (Object objects : fragment.groupedFriends.values()
                    .toArray()) {
                List<UsernameVO> us = (List<UsernameVO>) objects;
                for (int i = 0; i < us.size(); i++) {
                    UsernameVO u = us.get(i);
                    if (u.getUserId() != null
                            && u.getUserId()
                                    .equals(username)) {
                        u.follow = 0;
                        us.set(i, u);
                        if (fragment.friendsAdapter != null) {
                            String pattern = fragment.searchInput
                                    .getText()
                                    .toString().trim();
                            // With no search text, the adapter gets the full data again;
                            // otherwise, setting the same text re-fires SearchTextWatcher, which
                            // rebuilds the filtered data with the changed flag.
                            if (TextUtils.isEmpty(pattern)) {
                                fragment.friendsAdapter
                                        .setData(fragment.groupNames,
                                                fragment.groupedFriends);
                            } else {
                                fragment.searchInput.setText(pattern);
                            }
                            fragment.friendsAdapter
                                    .notifyDataSetChanged();
                        }
                        break loop;
                    }
                }
            }
        }
        // The dialog is dismissed even when no friend matched or no adapter exists.
        if(fragment.getActivity() instanceof ActivityX1Base) ((ActivityX1Base)fragment.getActivity()).dismissDialog();
    }

    @Override
    public void onFollowSuccess(int requestId, String username) {
        // Works like onUnfollowSuccess, but sets follow to 1 instead of 0.
        if (fragment.friendsAdapter != null && username != null)
        {
            loop: for (Object objects : fragment.groupedFriends.values()
                    .toArray()) {
                List<UsernameVO> us = (List<UsernameVO>) objects;
                for (int i = 0; i < us.size(); i++) {
                    UsernameVO u = us.get(i);
                    if (u.getUserId() != null
                            && u.getUserId()
                                    .equals(username)) {
                        u.follow = 1;
                        us.set(i, u);
                        if (fragment.friendsAdapter != null) {
                            String pattern = fragment.searchInput
                                    .getText()
                                    .toString().trim();
                            if (TextUtils.isEmpty(pattern)) {
                                fragment.friendsAdapter
                                        .setData(fragment.groupNames,
                                                fragment.groupedFriends);
                            } else {
                                fragment.searchInput.setText(pattern);
                            }
                            fragment.friendsAdapter
                                    .notifyDataSetChanged();
                        }
                        break loop;
                    }
                }
            }
        }
        if(fragment.getActivity() instanceof ActivityX1Base) ((ActivityX1Base)fragment.getActivity()).dismissDialog();
    }

    @Override
    public void onFriendsLoadError(int requestId, int responseCode, String error)
    {
        // Errors for ids this screen did not queue are ignored; otherwise the loading views give
        // way to the load-complete view and the error is shown as a toast.
        if (fragment.pendingRequests.remove(Integer.valueOf(requestId))) {
            fragment.waitingLayout.setVisibility(View.GONE);
            fragment.loadingView.setVisibility(View.GONE);
            fragment.loadCompleteView.setVisibility(View.VISIBLE);
            fragment.showToast(error);
        }
    }

    @Override
    public void onFollowError(int requestId, int responseCode, String error) {
        if(fragment.getActivity() instanceof ActivityX1Base) ((ActivityX1Base)fragment.getActivity()).dismissDialog();
        fragment.showToast(error);
    }

    @Override
    public void onUnfollowError(int requestId, int responseCode, String error) {
        if(fragment.getActivity() instanceof ActivityX1Base) ((ActivityX1Base)fragment.getActivity()).dismissDialog();
        fragment.showToast(error);
    }
}
