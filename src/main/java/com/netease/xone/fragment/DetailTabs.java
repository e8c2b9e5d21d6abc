/*
 * Constants 0 to 2 naming the three detail tabs.
 */
package com.netease.xone.fragment;

public interface DetailTabs {

    int TAB_COMMENT = 0;
    int TAB_FORWARD = 1;
    int TAB_WARE = 2;

}
