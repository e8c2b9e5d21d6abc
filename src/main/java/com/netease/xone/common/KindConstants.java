/*
 * Kind codes where zero marks none and the others count from one.
 */
package com.netease.xone.common;

public interface KindConstants {

    public int KIND_NONE = 0x0000;

    public int KIND_PRIMARY = 0x0001;

    public int KIND_SECONDARY = 0x0002;
}
