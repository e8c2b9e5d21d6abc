/*
 * Off and on as 0 and 1, as int flags.
 */
package com.netease.xone.common;

public interface ToggleConstants {

    public int TOGGLE_OFF = 0x0000;

    public int TOGGLE_ON = 0x0001;
}
