package com.netease.xone.fragment;

import com.netease.xone.view.SwipeHandler;

class FeedbackGestureListener implements SwipeHandler {

    final InfoFeedbackFragment fragment;

    FeedbackGestureListener(InfoFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hides the keyboard on a swipe and returns false, leaving the swipe unconsumed.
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
