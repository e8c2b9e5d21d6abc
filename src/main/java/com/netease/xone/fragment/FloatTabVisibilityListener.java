/*
 * Shows the fragment's floating tab strip while the list's floating header is hidden, and sets it
 * GONE once the header is shown again, so tabs stay on screen after scrolling.
 */
package com.netease.xone.fragment;

import android.view.View;

class FloatTabVisibilityListener implements com.handmark.pulltorefresh.library.OnFloatHeaderListener {
    final ProfileFragment profileFragment;

    FloatTabVisibilityListener(ProfileFragment profilefragment) {
        profileFragment = profilefragment;
    }

    @Override
    public void onHeaderHidden() {
        profileFragment.floatTab.setVisibility(View.VISIBLE);
    }


    @Override
    public void onHeaderShown() {
        profileFragment.floatTab.setVisibility(View.GONE);
    }

}
