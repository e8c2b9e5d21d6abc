package com.netease.xone.widget.tabview;

import android.view.View;

/**
 * Asked by AbsSwitchTabView before its selection changes; returning false keeps the current tab.
 */
public interface OnTabChangeListener {
    /**
     * Returning true lets the selection move to index.
     */
    boolean onTabChange(View tabView, int index);

    void onTabReselect(View tabView, int index);
}
