package com.netease.xone.widget.tabview;

import android.content.Context;

import com.actionbarsherlock.app.ActionBar;

/**
 * ActionBarSherlock's scrolling tab strip, used outside an action bar by ScrollTabActivityBase.
 */
public class ScrollingTabContainerView extends com.actionbarsherlock.internal.widget.ScrollingTabContainerView {

    public ScrollingTabContainerView(Context context) {
        super(context);
    }

    /**
     * Inserts tab at position and selects it when setSelected is true.
     */
    public void addTabAt(ActionBar.Tab tab, int position, boolean setSelected) {
        addTab(tab, position, setSelected);
    }
}
