package com.netease.xone.fragment;

import com.netease.xone.view.SwipeHandler;

class ReportGestureListener implements SwipeHandler {

    final ReportFragment fragment;

    ReportGestureListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only hides the keyboard; returns false so the swipe is not consumed.
     */
    @Override
    public boolean onSwipeLeft() {
        fragment.hideKeyboard();
        return false;
    }

    @Override
    public boolean onSwipeRight() {
        fragment.hideKeyboard();
        return false;
    }

}
