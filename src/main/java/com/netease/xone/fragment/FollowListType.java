/*
 * Names two kinds of list, fans and follow, in this order.
 */
package com.netease.xone.fragment;

public enum FollowListType
{
    fans,
    follow;
}
