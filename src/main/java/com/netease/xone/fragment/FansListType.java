/*
 * Four list kinds; FindFriendsFragment reads one from its arguments to choose its request, empty
 * text and whether the filter bar shows.
 */
package com.netease.xone.fragment;

public enum FansListType {
    guess_you_like,
    popularity_list,
    authenaticated_user_list,
    friend_recommand_list;
}
