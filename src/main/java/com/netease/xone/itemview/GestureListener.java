/*
 * Gesture callbacks for RenderImageBrowser that pass only single taps on to the browser's own
 * gestureListener; every other gesture is ignored and reported as not handled.
 */
package com.netease.xone.itemview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener
{

    final RenderImageBrowser browser;

    GestureListener(final RenderImageBrowser browser) {
        this.browser = browser;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
       // The browser's listener may be absent, in which case taps are dropped.
       if (browser.gestureListener != null)
           browser.gestureListener.onSingleTapUp();
       return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }
}
