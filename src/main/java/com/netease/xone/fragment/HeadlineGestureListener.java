/*
 * Maps a right swipe on the headline screen to finishing the activity and starting the main
 * screen, returning true to mark it handled. Left swipes return false.
 */
package com.netease.xone.fragment;

import com.netease.xone.activity.ActivityMain;
import com.netease.xone.view.SwipeHandler;

class HeadlineGestureListener implements SwipeHandler {
    final HeadlineFragment fragment;

    HeadlineGestureListener(HeadlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSwipeRight() {
        fragment.getActivity().finish();
        ActivityMain.start(fragment.getActivity());
        return true;
    }

    @Override
    public boolean onSwipeLeft() {
        return false;
    }
}
