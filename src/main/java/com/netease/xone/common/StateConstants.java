/*
 * State codes numbered zero to three, idle first and done last.
 */
package com.netease.xone.common;

public interface StateConstants {

    public int STATE_IDLE = 0x0000;

    public int STATE_ACTIVE = 0x0001;

    public int STATE_PAUSED = 0x0002;

    public int STATE_DONE = 0x0003;
}
