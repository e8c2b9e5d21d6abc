/*
 * Item-count and page-size limits written in hex; the three page sizes increase from small to
 * large.
 */
package com.netease.xone.common;

public interface LimitConstants {

    public int MAX_ITEM_COUNT = 0x01f4;

    public int PAGE_SIZE_SMALL = 0x0019;

    public int PAGE_SIZE_MEDIUM = 0x0032;

    public int PAGE_SIZE_LARGE = 0x0064;
}
