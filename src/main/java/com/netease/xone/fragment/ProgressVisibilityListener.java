/*
 * Shows the fragment's floating tab bar when the list's header scrolls out of view, but only once
 * a detail has loaded, and hides the bar again when the header shows.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.OnFloatHeaderListener;

class ProgressVisibilityListener implements OnFloatHeaderListener {
    final InfoDetailCursorFragment fragment;
    ProgressVisibilityListener(InfoDetailCursorFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onHeaderHidden() {
        if(fragment.infoDetail != null && fragment.floatTab != null){
            fragment.floatTab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHeaderShown() {
        if(fragment.floatTab != null){
            fragment.floatTab.setVisibility(View.GONE);
        }
    }
}
