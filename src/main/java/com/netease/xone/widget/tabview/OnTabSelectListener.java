package com.netease.xone.widget.tabview;

import android.view.View;

/**
 * Told by AbsTabView after its selection has changed, or when the selected tab is clicked again.
 */
public interface OnTabSelectListener {
    /**
     * Called after the change, so index is already the selected tab.
     */
    void onTabSelected(View tabView, int index);

    void onTabReselected(View tabView, int index);
}
