/*
 * Two int constants that differ by one, each equal to its name's hex suffix.
 */
package com.netease.xone;

public final class ColorIds2 {
    public static final int color7f0e0000 = 2131623936;
    public static final int color7f0e0001 = 2131623937;
}
