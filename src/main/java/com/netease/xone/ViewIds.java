/*
 * Holds twelve int constants covering the contiguous range 2131492864 to 2131492875, each equal to
 * its name's hex suffix.
 */
package com.netease.xone;

public final class ViewIds {
    /**
     * Lowest value: 2131492864 is 0x7F0C0000, so 000b adds eleven to give 2131492875.
     */
    public static final int viewId7f0c0000 = 2131492864;
    public static final int viewId7f0c0005 = 2131492869;
    public static final int viewId7f0c0007 = 2131492871;
    public static final int viewId7f0c0008 = 2131492872;
    public static final int viewId7f0c0009 = 2131492873;
    public static final int viewId7f0c000a = 2131492874;
    public static final int viewId7f0c000b = 2131492875;
    /**
     * Declaration order differs from numeric order: 0001 to 0004 follow 000b.
     */
    public static final int viewId7f0c0001 = 2131492865;
    public static final int viewId7f0c0002 = 2131492866;
    public static final int viewId7f0c0003 = 2131492867;
    public static final int viewId7f0c0004 = 2131492868;
    public static final int viewId7f0c0006 = 2131492870;
}
