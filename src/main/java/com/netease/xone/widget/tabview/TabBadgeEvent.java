package com.netease.xone.widget.tabview;

/**
 * Loop-back payload (type 3) that shows or hides the badge icon of a MainTab tab.
 */
public class TabBadgeEvent {
    public int index;
    public int visibility;
}
