/*
 * Level codes rising from LEVEL_LOW at zero to LEVEL_MAX.
 */
package com.netease.xone.common;

public interface LevelConstants {

    public int LEVEL_LOW = 0x0000;

    public int LEVEL_MEDIUM = 0x0001;

    public int LEVEL_HIGH = 0x0002;

    public int LEVEL_MAX = 0x0003;
}
