/*
 * Row indexes shared by the comment and forward menus and their listeners.
 */
package com.netease.xone.fragment;

public interface DetailMenuItems {

    int ITEM_0 = 0;
    int ITEM_1 = 1;
    int ITEM_2 = 2;
    int ITEM_3 = 3;

}
