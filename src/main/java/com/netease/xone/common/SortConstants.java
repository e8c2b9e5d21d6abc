/*
 * Sort direction codes; ascending is 1 and descending 2, so zero is unused.
 */
package com.netease.xone.common;

public interface SortConstants {

    public int SORT_ASCENDING = 0x0001;

    public int SORT_DESCENDING = 0x0002;
}
