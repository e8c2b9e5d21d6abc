/*
 * A ViewFlipper that lets an optional gesture detector take over touches and that tells a listener
 * the new child index after each flip. showNext and showPrevious stop at the last and first child
 * instead of wrapping, and the listener is notified only when a flip actually happens.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

public class MyViewFlipper extends ViewFlipper {

    public MyViewFlipper(Context context) {
        super(context);
    }

    public MyViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Package-visible; while null, touches go to the ViewFlipper unchanged.
     */
    GestureDetector gestureDetector;

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
    
    /**
     * Told the index of the child shown after each flip.
     */
    public interface OnFlipListener {
        void onFlip(int displayedChild);
    }

    private OnFlipListener flipListener;

    public void setFlipListener(OnFlipListener listener) {
        flipListener = listener;
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the detector consumes the event, the same event is turned into ACTION_CANCEL in
        // place and passed to super, so children abort their current gesture. The method then
        // returns true.
        if (gestureDetector != null) {
            if (gestureDetector.onTouchEvent(ev)) {
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(ev);
                return true;
            } else {
                return super.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showNext() {
        // Example: with 3 children and child 2 shown, nothing happens and no callback is made.
        if (getDisplayedChild() < getChildCount() - 1) {
            super.showNext();
            if (flipListener != null) {
                flipListener.onFlip(getDisplayedChild());
            }
        }
    }

    @Override
    public void showPrevious() {
        // At child 0 this does nothing, so there is no wrap to the last child.
        if (getDisplayedChild() > 0) {
            super.showPrevious();
            if (flipListener != null) {
                flipListener.onFlip(getDisplayedChild());
            }
        }
    }
}
