/*
 * Filters the fragment's friend list as the search text changes. Each friend's nickname and pinyin
 * are matched against the trimmed, lowercased text through PinyinMatcher, and the adapter gets
 * only the groups and friends that match; empty text restores the full data.
 */
package com.netease.xone.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.PinyinMatcher;
import protocol.meta.UsernameVO;

class SearchTextWatcher implements TextWatcher {

    final InviteFriendsFragment fragment;

    SearchTextWatcher(InviteFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s,
            int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
        // Nothing is loaded yet; groupNames and friendsAdapter are set together in
        // onFriendsLoaded, so past this check the adapter exists.
        if (fragment.groupNames == null || fragment.groupedFriends == null)
            return;
        String pattern = s.toString().trim().toLowerCase();
        if (TextUtils.isEmpty(pattern)) {
            fragment.friendsAdapter.setData(
                    fragment.groupNames,
                    fragment.groupedFriends);
        } else {
            // Matches are collected per group while walking a HashMap, whose iteration order is
            // not the display order.
            List<String> sGroupNames = new ArrayList<String>();
            HashMap<String, List<UsernameVO>> sGroupedFriends = new HashMap<String, List<UsernameVO>>();
            for (Map.Entry<String, List<UsernameVO>> entry : fragment.groupedFriends
                    .entrySet())
            {
                String key = entry.getKey();
                List<UsernameVO> users = entry.getValue();
                for (UsernameVO user : users) {
                    if (PinyinMatcher.matchPinyin(pattern,
                            user.getNickname(),
                            user.getNamePinYin()))
                    {
                        if (!sGroupNames.contains(key)) {
                            sGroupNames.add(key);
                        }
                        List<UsernameVO> sUsers;
                        if (sGroupedFriends
                                .containsKey(key)) {
                            sUsers = sGroupedFriends.get(key);
                        } else {
                            sUsers = new ArrayList<UsernameVO>();
                            sGroupedFriends.put(key, sUsers);
                        }
                        sUsers.add(user);
                    }
                }
            }

            // The displayed order is therefore taken from a copy of fragment.groupNames, dropping
            // groups with no match; i-- re-checks the index that the removal shifted into.
            // Example: groups [X, Y] with matches only in Y give [Y].
            List<String> groupNames = new ArrayList<String>(
                    fragment.groupNames);

            for (int i = 0; i < groupNames.size(); i++) {
                if (!sGroupNames.contains(groupNames.get(i))) {
                    groupNames.remove(i);
                    i--;
                }
            }

            fragment.friendsAdapter.setData(
                    groupNames, sGroupedFriends);
        }
    }
}
