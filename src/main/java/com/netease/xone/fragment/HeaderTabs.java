/*
 * Constants 0 to 3 for the header tab positions.
 */
package com.netease.xone.fragment;

public interface HeaderTabs {

    int TAB_0 = 0;
    int TAB_1 = 1;
    int TAB_2 = 2;
    int TAB_3 = 3;

}
