/*
 * Shows the floating tab bar when the list's floating header is hidden and hides the tab bar when
 * the header is shown. The tab bar appears only once a detail is loaded, and a null floatTab is
 * skipped.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.OnFloatHeaderListener;

class LoadingIndicatorListener implements OnFloatHeaderListener {

    final InfoDetailFragment fragment;

    LoadingIndicatorListener(InfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderHidden() {
        if (fragment.detail != null) {
            if (fragment.floatTab != null) {
                fragment.floatTab.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onHeaderShown() {
        if (fragment.floatTab != null)
            fragment.floatTab.setVisibility(View.GONE);
    }
    
}
