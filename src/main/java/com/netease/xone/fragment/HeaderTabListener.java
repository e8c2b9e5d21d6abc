/*
 * Turns selections in the header menu tab bar into actions on InfoDetailCursorFragment. Selecting
 * and reselecting a tab do the same thing, and menuTab's selected state is cleared after each
 * action.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.widget.tabview.OnTabSelectListener;

class HeaderTabListener implements OnTabSelectListener {

    final InfoDetailCursorFragment holder;

    HeaderTabListener(InfoDetailCursorFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onTabSelected(View tabBar, int tabIndex) {
        holder.handleMenuAction(tabBar, tabIndex);
        holder.menuTab.setSelected(false); 
    }

    @Override
    public void onTabReselected(View tabBar, int curIndex) {
        holder.handleMenuAction(tabBar, curIndex);
        holder.menuTab.setSelected(false); 
    }
    
}
