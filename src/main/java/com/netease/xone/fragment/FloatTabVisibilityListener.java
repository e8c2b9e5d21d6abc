package com.netease.xone.fragment;

import android.view.View;

/**
 * Shows the floating tab bar when the list calls a() and hides it when the list calls b().
 */
class FloatTabVisibilityListener implements com.handmark.pulltorefresh.library.g {
    final ProfileFragment profileFragment;

    FloatTabVisibilityListener(ProfileFragment profilefragment) {
        profileFragment = profilefragment;
    }

    @Override
    public void a() {
        profileFragment.floatTab.setVisibility(View.VISIBLE);
    }


    @Override
    public void b() {
        profileFragment.floatTab.setVisibility(View.GONE);
    }

}
