/*
 * Enum with two constants, fans and follow, for telling two user lists apart.
 */
package com.netease.xone.fragment;

public enum FansFollowType {
    fans,
    follow
}
