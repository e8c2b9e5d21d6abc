/*
 * Turns horizontal flings and scrolls from a GestureDetector into left or right swipe calls on the
 * owning view's swipeHandler. onDown resets a vertical-drift flag and records the start Y.
 * onScroll latches that flag once the finger drifts more than 80 dip vertically, after which
 * onFling ignores the gesture.
 */
package com.netease.xone.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.util.AppUtils;

class HoriGestureListener implements GestureDetector.OnGestureListener {
	HoriGestureListener(final HoriGestureView view) {
		gestureView = view;
		hasMoved = false;
		downY = 0;
	}

	@Override
	public boolean onDown(final MotionEvent e) {
    	hasMoved = false;
    	downY = (int) e.getY();
		return false;
	}

	// flip
	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY) {
		// A fling counts only if vertical drift stayed within 80 dip and horizontal speed beats
		// vertical speed.
		if (hasMoved || Math.abs(velocityX) <= Math.abs(velocityY)) {
			return false;
		}
        
		// Positive X velocity (rightward motion) goes to onSwipeLeft, and the handler's return
		// value becomes the fling's handled result.
		if (velocityX > 0) {
			return gestureView.swipeHandler.onSwipeLeft();
		} else {
			return gestureView.swipeHandler.onSwipeRight();
		}
	}

	@Override
	public void onLongPress(final MotionEvent e) {
	}

	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
			final float distanceX, final float distanceY) {
	    // Once set, hasMoved stays true for the rest of the gesture; only onDown clears it.
	    if (Math.abs(e2.getY() - downY) > AppUtils.dipToPx(gestureView.getContext(), 80)) {
	    	hasMoved = true;
	    }
	    
	    if (Math.abs(distanceX) <= Math.abs(distanceY)) {
			return false;
		}

		if (e2.getAction() == MotionEvent.ACTION_UP) {
			if (distanceX < 0) {
				return gestureView.swipeHandler.onSwipeLeft();
			} else {
				return gestureView.swipeHandler.onSwipeRight();
			}
		}
		// Horizontal-dominant scrolls are reported as consumed even when no swipe fires.
		return true;
	}

	@Override
	public void onShowPress(final MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(final MotionEvent e) {
		return false;
	}

	final HoriGestureView gestureView;
	
	private boolean hasMoved;
	
	private int downY;
}
