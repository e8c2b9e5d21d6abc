/*
 * Declares ninety-four int constants sharing the upper half 0x7f08, each named after its own
 * hexadecimal value. The low halves are distinct and cover every offset from 0x0000 to 0x005d,
 * which is exactly ninety-four numbers, though the declarations follow no numeric order. As static
 * final ints with literal initializers they are constant expressions, so they can serve as switch
 * case labels and are copied at compile time into the classes that use them.
 */
package com.netease.xone;

/**
 * Generated resource ID constants.
 */
public final class DrawableIds {
    /**
     * The first declared entry is offset 0x0e, which is 2131230720 plus 14, or 2131230734 in
     * decimal; the listing does not start at zero.
     */
    public static final int drawable7f08000e = 0x7f08000e;
    public static final int drawable7f080050 = 0x7f080050;
    public static final int drawable7f080051 = 0x7f080051;
    public static final int drawable7f080052 = 0x7f080052;
    public static final int drawable7f080053 = 0x7f080053;
    public static final int drawable7f080054 = 0x7f080054;
    public static final int drawable7f080055 = 0x7f080055;
    public static final int drawable7f080056 = 0x7f080056;
    public static final int drawable7f080057 = 0x7f080057;
    public static final int drawable7f080058 = 0x7f080058;
    /**
     * A run from 0x46 goes on to 0x42, 0x44, 0x43, 0x45 and 0x41; the scrambled order has no
     * effect on any value.
     */
    public static final int drawable7f080046 = 0x7f080046;
    public static final int drawable7f080042 = 0x7f080042;
    public static final int drawable7f080044 = 0x7f080044;
    public static final int drawable7f080043 = 0x7f080043;
    public static final int drawable7f080045 = 0x7f080045;
    public static final int drawable7f080041 = 0x7f080041;
    public static final int drawable7f08002d = 0x7f08002d;
    public static final int drawable7f080022 = 0x7f080022;
    public static final int drawable7f080007 = 0x7f080007;
    public static final int drawable7f08000d = 0x7f08000d;
    public static final int drawable7f08003f = 0x7f08003f;
    public static final int drawable7f080029 = 0x7f080029;
    public static final int drawable7f080028 = 0x7f080028;
    public static final int drawable7f080027 = 0x7f080027;
    public static final int drawable7f080011 = 0x7f080011;
    public static final int drawable7f08003b = 0x7f08003b;
    /**
     * 0x01 appears here while 0x00 comes a few lines later; both ends of the low range are
     * present, giving the full ninety-four offsets.
     */
    public static final int drawable7f080001 = 0x7f080001;
    public static final int drawable7f080020 = 0x7f080020;
    public static final int drawable7f08002a = 0x7f08002a;
    public static final int drawable7f08002f = 0x7f08002f;
    public static final int drawable7f080012 = 0x7f080012;
    public static final int drawable7f080023 = 0x7f080023;
    /**
     * The smallest value of the class, 0x7f080000, which is 2131230720 in decimal.
     */
    public static final int drawable7f080000 = 0x7f080000;
    public static final int drawable7f08001a = 0x7f08001a;
    public static final int drawable7f080048 = 0x7f080048;
    public static final int drawable7f080049 = 0x7f080049;
    public static final int drawable7f08004c = 0x7f08004c;
    public static final int drawable7f08004d = 0x7f08004d;
    public static final int drawable7f08004a = 0x7f08004a;
    public static final int drawable7f08004b = 0x7f08004b;
    public static final int drawable7f08004e = 0x7f08004e;
    public static final int drawable7f08004f = 0x7f08004f;
    /**
     * 0x0a follows 0x4f. The same offset declared twice would give two fields one value, so a
     * switch naming both would be rejected by the compiler.
     */
    public static final int drawable7f08000a = 0x7f08000a;
    public static final int drawable7f08003c = 0x7f08003c;
    public static final int drawable7f08000f = 0x7f08000f;
    public static final int drawable7f080015 = 0x7f080015;
    public static final int drawable7f080040 = 0x7f080040;
    public static final int drawable7f080039 = 0x7f080039;
    public static final int drawable7f080036 = 0x7f080036;
    public static final int drawable7f080034 = 0x7f080034;
    public static final int drawable7f080038 = 0x7f080038;
    public static final int drawable7f080037 = 0x7f080037;
    public static final int drawable7f080035 = 0x7f080035;
    public static final int drawable7f080031 = 0x7f080031;
    public static final int drawable7f080032 = 0x7f080032;
    public static final int drawable7f080033 = 0x7f080033;
    public static final int drawable7f080016 = 0x7f080016;
    public static final int drawable7f080026 = 0x7f080026;
    public static final int drawable7f080047 = 0x7f080047;
    public static final int drawable7f080024 = 0x7f080024;
    public static final int drawable7f080025 = 0x7f080025;
    public static final int drawable7f080009 = 0x7f080009;
    public static final int drawable7f08001e = 0x7f08001e;
    /**
     * The highest offset, 0x5d, or 2131230813 in decimal, sits in the middle of the listing rather
     * than at the end.
     */
    public static final int drawable7f08005d = 0x7f08005d;
    public static final int drawable7f08002b = 0x7f08002b;
    public static final int drawable7f08002c = 0x7f08002c;
    public static final int drawable7f080030 = 0x7f080030;
    public static final int drawable7f08002e = 0x7f08002e;
    public static final int drawable7f080021 = 0x7f080021;
    public static final int drawable7f080002 = 0x7f080002;
    public static final int drawable7f080005 = 0x7f080005;
    public static final int drawable7f080006 = 0x7f080006;
    public static final int drawable7f080003 = 0x7f080003;
    public static final int drawable7f080004 = 0x7f080004;
    /**
     * 0x59 to 0x5c run in order here, filling the offsets between 0x58 and the 0x5d declared
     * above.
     */
    public static final int drawable7f080059 = 0x7f080059;
    public static final int drawable7f08005a = 0x7f08005a;
    public static final int drawable7f08005b = 0x7f08005b;
    public static final int drawable7f08005c = 0x7f08005c;
    public static final int drawable7f08003d = 0x7f08003d;
    public static final int drawable7f08001f = 0x7f08001f;
    public static final int drawable7f080017 = 0x7f080017;
    /**
     * 0x08 begins a closing stretch of low offsets, each matching the hexadecimal spelled in its
     * field name.
     */
    public static final int drawable7f080008 = 0x7f080008;
    public static final int drawable7f080013 = 0x7f080013;
    public static final int drawable7f08001d = 0x7f08001d;
    public static final int drawable7f080019 = 0x7f080019;
    public static final int drawable7f080018 = 0x7f080018;
    public static final int drawable7f080014 = 0x7f080014;
    public static final int drawable7f080010 = 0x7f080010;
    public static final int drawable7f08001b = 0x7f08001b;
    public static final int drawable7f08001c = 0x7f08001c;
    public static final int drawable7f08000c = 0x7f08000c;
    public static final int drawable7f08003e = 0x7f08003e;
    public static final int drawable7f08000b = 0x7f08000b;
    /**
     * Last declared entry, offset 0x3a. Because every value is a fixed literal, appending a field
     * here moves no existing value.
     */
    public static final int drawable7f08003a = 0x7f08003a;
}
