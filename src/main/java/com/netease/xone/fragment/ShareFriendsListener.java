/*
 * Receives a share platform's friend list for the invite screen and converts each friend to a
 * UsernameVO. It asks XoneService to check them and queues the returned task id in
 * pendingRequests, so that InviteProtocolListener accepts the result. Empty lists and errors end
 * the loading state here instead.
 */
package com.netease.xone.fragment;

import android.text.TextUtils;
import android.view.View;

import com.netease.share.ShareCallback;
import com.netease.share.ShareResponse;
import com.netease.share.ShareUser;
import com.netease.xone.R;

import app.util.PinyinMatcher;
import protocol.XoneService;
import protocol.meta.UsernameVO;

import java.util.HashMap;
import java.util.List;

class ShareFriendsListener extends ShareCallback {

    final InviteFriendsFragment fragment;

    ShareFriendsListener(InviteFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFriendsResult(int requestId, ShareResponse response) {
        // Responses for a platform other than the fragment's are ignored, which includes every
        // response when the fragment has no platform.
        if(response == null || !response.getPlatform().equals(fragment.platform)) {
            return;
        }
        List<ShareUser> friends = response.getUsers();
        if(friends != null && friends.size() > 0) {
            // Keyed by the platform user id, so a friend listed twice keeps the later entry. The
            // platform id becomes the username, and the display name fills the nickname and
            // at-name and feeds the initial and pinyin used for search.
            HashMap<String, UsernameVO> updateFriends = new HashMap<String, UsernameVO>();
            for (int i = 0; i < friends.size(); i++) {
                ShareUser user = friends.get(i);
                UsernameVO u = new UsernameVO();
                u.setUsername(user.getUserId());
                u.setNickname(user.getName());
                u.setAtName(user.getName());
                u.setType(fragment.inviteType);
                u.setGroupName(PinyinMatcher
                        .getInitial(fragment.context, user.getName()));
                u.setNamePinYin(PinyinMatcher.toPinyin(fragment.context, user.getName()));
                u.setAvatar(user.getAvatarUrl());
                updateFriends.put(user.getUserId(), u);
            }

            int taskId = XoneService.getInstance().checkXoneUsers(fragment.inviteType, updateFriends);
            fragment.pendingRequests.add(Integer.valueOf(taskId));

        } else {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.loadCompleteText.setText(R.string.no_friends);
            fragment.loadCompleteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFriendsError(int requestId, ShareResponse response) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.loadCompleteView.setVisibility(View.VISIBLE);
        // Falls back to the generic error string when there is no response or its message is
        // empty.
        if(response == null || TextUtils.isEmpty(response.getMessage())) {
            fragment.showToast(R.string.friends_list_get_error);
        } else {
            fragment.showToast(response.getMessage());
        }
    }

}
