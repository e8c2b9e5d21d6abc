/*
 * Mode codes numbered from zero, with MODE_NORMAL as zero.
 */
package com.netease.xone.common;

public interface ModeConstants {

    public int MODE_NORMAL = 0x0000;

    public int MODE_ALTERNATE = 0x0001;

    public int MODE_EXTENDED = 0x0002;
}
