/*
 * Holds one int constant whose value equals its name's hex suffix.
 */
package com.netease.xone;

public final class BoolIds {
    public static final int bool7f050000 = 2131034112;
}
