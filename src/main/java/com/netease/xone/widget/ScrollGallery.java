/*
 * A Gallery that moves exactly one item per fling by calling its D-pad key handler, and that can
 * post a GalleryAutoScroller runnable after a fixed delay. setAutoScroll switches auto-scroll on
 * or off, window focus changes post or remove the runnable while it is on, and detaching removes
 * it.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class ScrollGallery extends Gallery {
    /** Delay before the next automatic scroll, in milliseconds. */
    private static final int AUTO_SCROLL_DELAY = 5000;

    /**
     * Created once with a reference to this gallery and reused for every post.
     */
    private Runnable autoScrollRunnable = new GalleryAutoScroller(this);

    private boolean autoScrollEnabled = false;

    public ScrollGallery(Context context) {
        this(context, null);
    }

    public ScrollGallery(Context context, AttributeSet set) {
        super(context, set);
        setupGallery();
    }

    private void setupGallery() {
        // 1000 ms per step animation, with no click sound and no fading edges.
        setAnimationDuration(1000);
        setSoundEffectsEnabled(false);
        setFadingEdgeLength(0);
    }

    private void scrollToPrevious() {
        // Passes a null KeyEvent; only the key code selects the direction.
        onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
    }

    final void scrollToNext() {
        onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
    }

    private void startAutoScroll() {
        // Removing first leaves exactly one pending post and restarts the full 5000 ms delay.
        removeCallbacks(autoScrollRunnable);
        postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
    }

    private void stopAutoScroll() {
        removeCallbacks(autoScrollRunnable);
    }

    public void setAutoScroll(boolean autoScroll) {
        // Does nothing when the state is unchanged, so enabling twice does not restart the delay.
        if (autoScroll != autoScrollEnabled) {
            autoScrollEnabled = autoScroll;
            if (autoScrollEnabled) {
                startAutoScroll();
            } else {
                stopAutoScroll();
            }
        }
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        // Returning false applies no per-child transformation.
        return false;
    }

    /**
     * Disables auto-scrolling when this Gallery has been detached from the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (autoScrollEnabled) {
            stopAutoScroll();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Velocity is ignored: a finger moving right goes to the previous item, while any other
        // fling, including zero horizontal travel, goes to the next.
        if (e2.getX() > e1.getX()) {
            scrollToPrevious();
        } else {
            scrollToNext();
        }
        return true;
    }

    /**
     * Detect whenever the window focus changes. Disables auto-scrolling when
     * focus is lost, and re-enables it when focus gained.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only acts while auto-scroll is enabled; regaining focus posts again with the full delay.
        if (autoScrollEnabled) {
            if (hasWindowFocus) {
                startAutoScroll();
            }else{
                stopAutoScroll();
            }
        }
    }
}
