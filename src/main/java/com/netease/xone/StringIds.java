/*
 * Declares thirty-eight int constants sharing the upper half 0x7f0d, each named after its own
 * hexadecimal value. Their low halves are distinct and fill offsets 0x0000 to 0x0025, exactly
 * thirty-eight numbers, in an unsorted order. Being compile-time constants, they are inlined into
 * any class that reads them.
 */
package com.netease.xone;

/**
 * Generated resource ID constants.
 */
public final class StringIds {
    /**
     * The first declared offset is 0x1c, which is 2131558400 plus 28, or 2131558428.
     */
    public static final int string7f0d001c = 0x7f0d001c;
    public static final int string7f0d001d = 0x7f0d001d;
    public static final int string7f0d0007 = 0x7f0d0007;
    public static final int string7f0d001e = 0x7f0d001e;
    public static final int string7f0d001f = 0x7f0d001f;
    public static final int string7f0d0025 = 0x7f0d0025;
    public static final int string7f0d0020 = 0x7f0d0020;
    public static final int string7f0d0009 = 0x7f0d0009;
    public static final int string7f0d0022 = 0x7f0d0022;
    public static final int string7f0d0021 = 0x7f0d0021;
    public static final int string7f0d0023 = 0x7f0d0023;
    public static final int string7f0d0024 = 0x7f0d0024;
    public static final int string7f0d000a = 0x7f0d000a;
    public static final int string7f0d0006 = 0x7f0d0006;
    public static final int string7f0d0005 = 0x7f0d0005;
    public static final int string7f0d0008 = 0x7f0d0008;
    public static final int string7f0d000b = 0x7f0d000b;
    public static final int string7f0d000c = 0x7f0d000c;
    public static final int string7f0d000d = 0x7f0d000d;
    public static final int string7f0d000e = 0x7f0d000e;
    public static final int string7f0d000f = 0x7f0d000f;
    public static final int string7f0d0010 = 0x7f0d0010;
    public static final int string7f0d0011 = 0x7f0d0011;
    public static final int string7f0d0013 = 0x7f0d0013;
    public static final int string7f0d0012 = 0x7f0d0012;
    public static final int string7f0d0014 = 0x7f0d0014;
    public static final int string7f0d0015 = 0x7f0d0015;
    public static final int string7f0d0017 = 0x7f0d0017;
    public static final int string7f0d0018 = 0x7f0d0018;
    public static final int string7f0d0016 = 0x7f0d0016;
    public static final int string7f0d0019 = 0x7f0d0019;
    /**
     * 0x0000, the smallest value here at 2131558400, is declared after 0x19 near the end of the
     * class.
     */
    public static final int string7f0d0000 = 0x7f0d0000;
    public static final int string7f0d0001 = 0x7f0d0001;
    public static final int string7f0d0002 = 0x7f0d0002;
    public static final int string7f0d0003 = 0x7f0d0003;
    public static final int string7f0d0004 = 0x7f0d0004;
    public static final int string7f0d001a = 0x7f0d001a;
    /**
     * Last entry, 0x1b; the largest value, 0x25 or 2131558437, sits near the top instead.
     */
    public static final int string7f0d001b = 0x7f0d001b;
}
