/*
 * Runs 3 seconds after the cached list turned out empty. It finishes the activity if the fragment
 * is still attached, starts the main screen and sets HeadlineFragment.redirected.
 */
package com.netease.xone.fragment;

import com.netease.xone.activity.ActivityMain;

class MainRedirectAfterError implements Runnable {
    final HeadlineRequestCallback callback;

    MainRedirectAfterError(HeadlineRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if(this.callback.fragment.getActivity() != null) {
            this.callback.fragment.getActivity().finish();
        }

        ActivityMain.start(this.callback.fragment.getActivity());
        HeadlineFragment.redirected = true;
    }
}
