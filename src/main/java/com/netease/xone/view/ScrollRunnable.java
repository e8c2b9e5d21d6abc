/*
 * Animates the container's header offset by a given amount, one step per posted frame, and blocks
 * touch handling while the animation runs.
 */
package com.netease.xone.view;

import android.widget.Scroller;

class ScrollRunnable implements Runnable {

    private Scroller scroller;
    private boolean scrolling;
    private int lastScrollX;
    final NPullToFreshContainer container;

    public ScrollRunnable(NPullToFreshContainer container) {
        this.container = container;
        scroller = new Scroller(container.getContext());
    }

    private void stopScroll() {
        container.removeCallbacks(this);
    }

    /**
     * The scroller runs from 0 to -offsetX; each frame adds lastScrollX minus currX, so
     * headerOffset grows by offsetX in total, e.g. 100 gives steps such as 30, 45, 25.
     */
    public void startScroll(int offsetX, int duration) {
        // Removes pending frames from an earlier scroll so two runs never drive headerOffset at
        // once.
        stopScroll();
        lastScrollX = 0;
        scroller.startScroll(0, 0, -offsetX, 0, duration);
        container.cancelTouch = true;
        container.post(this);
    }

    @Override
    public void run() {
        if (scroller.computeScrollOffset()) {
            container.headerOffset += lastScrollX - scroller.getCurrX();
            container.invalidate();
            lastScrollX = scroller.getCurrX();
            // Removing before posting keeps only one frame queued.
            container.removeCallbacks(this);
            container.post(this);
        } else {
            // Touch handling resumes only after the scroller reports it has finished.
            container.cancelTouch = false;
        }
    }
}
