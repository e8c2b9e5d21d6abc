package com.netease.xone.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.g;

/**
 * Shows the floating tab for one indicator state and hides it for the other; the tab is shown only
 * once detail has loaded.
 */
class LoadingIndicatorListener implements g {

    final InfoDetailFragment fragment;

    LoadingIndicatorListener(InfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        if (fragment.detail != null) {
            if (fragment.floatTab != null) {
                fragment.floatTab.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void b() {
        if (fragment.floatTab != null)
            fragment.floatTab.setVisibility(View.GONE);
    }
    
}
