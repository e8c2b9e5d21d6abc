/*
 * Declares eleven int constants written in decimal, each equal to the hexadecimal in its name.
 * They run from 2131361792, which is 0x7f0a0000, to 2131361802, which is 0x7f0a000a, with no gaps
 * but listed out of order.
 */
package com.netease.xone;

/**
 * Generated resource ID constants.
 */
public final class LayoutIds {

    public static final int layout7f0a0000 = 2131361792;
    public static final int layout7f0a0002 = 2131361794;
    public static final int layout7f0a0004 = 2131361796;
    public static final int layout7f0a0005 = 2131361797;
    public static final int layout7f0a0003 = 2131361795;
    public static final int layout7f0a0001 = 2131361793;
    public static final int layout7f0a0006 = 2131361798;
    public static final int layout7f0a0007 = 2131361799;
    public static final int layout7f0a0008 = 2131361800;
    public static final int layout7f0a0009 = 2131361801;
    public static final int layout7f0a000a = 2131361802;
}
