/*
 * Handles horizontal swipes on the info list: a left swipe starts ActivityWelcome with argument 0
 * unless HeadlineFragment.redirected is set, and it is always consumed, while right swipes are
 * left unhandled.
 */
package com.netease.xone.fragment;

import com.netease.xone.activity.ActivityWelcome;
import com.netease.xone.view.SwipeHandler;

class InfoGestureListener implements SwipeHandler {

  final InfoFragment fragment;

  InfoGestureListener(InfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onSwipeLeft() {
    boolean redirected = HeadlineFragment.redirected;
    if (!redirected) {
      ActivityWelcome.start(fragment.getActivity(), 0);
    }
    return true;
  }

  @Override
  public boolean onSwipeRight() {
    return false;
  }
}
