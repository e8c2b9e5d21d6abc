package com.netease.xone.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.g;

/**
 * Shows the floating tab bar on a(), but only once the detail has loaded. b() hides it whenever it
 * exists.
 */
class ProgressVisibilityListener implements g{
    final InfoDetailFragment2 fragment;
    ProgressVisibilityListener(InfoDetailFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void a() {
        if(fragment.infoDetail != null && fragment.floatTab != null){
            fragment.floatTab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void b() {
        if(fragment.floatTab != null){
            fragment.floatTab.setVisibility(View.GONE);
        }
    }
}
