/*
 * Two ordering codes starting at 1, with no zero value.
 */
package com.netease.xone.common;

public interface OrderConstants {

    public int ORDER_FIRST = 0x0001;

    public int ORDER_SECOND = 0x0002;
}
