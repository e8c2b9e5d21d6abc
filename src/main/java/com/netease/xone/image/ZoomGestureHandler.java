/*
 * Turns touch events on an ImageViewTouch into panning and pinch zooming. A first finger starts
 * drag mode, and each move pans by the distance since the last event. A second finger more than 10
 * px from the first switches to zoom mode, and each move then posts a scale step to the handler's
 * thread. Lifting a finger or cancelling goes back to idle.
 */
package com.netease.xone.image;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.util.FloatMath;
import android.view.MotionEvent;

public class ZoomGestureHandler {

	private static final int MODE_NONE = 0;

	private static final int MODE_DRAG = 1;

	private static final int MODE_ZOOM = 2;

	private int mode = MODE_NONE;

	private PointF startPoint = new PointF();

	/**
	 * Pinch center, fixed when the second pointer goes down and used by every posted zoom step.
	 */
	PointF midPoint = new PointF();

	private float oldDistance = 1f;

	private float scale = 0;

	ImageViewTouch view;
    
    private Handler handler;

	OnZoomListener zoomListener;

	public ZoomGestureHandler(Context context, ImageViewTouch view) {
		this.view = view;
		// The Handler is bound to the looper of the thread that builds this object, so zoom steps
		// run on that thread.
		handler = new Handler();
	}

	private void calcMidPoint(PointF point, MotionEventWrapper event) {
		float x = event.getPointerX(0) + event.getPointerX(1);
		float y = event.getPointerY(0) + event.getPointerY(1);
		point.set(x / 2, y / 2);
	}

	private void startDrag(MotionEventWrapper event) {
		startPoint.set(event.getX(), event.getY());
		mode = MODE_DRAG;
		scale = 0;
	}

	private void startZoom(MotionEventWrapper event) {
		// On a single-touch wrapper both pointers read 0,0, so the distance is 0 and zoom mode
		// never starts.
		oldDistance = spacing(event);
		if (oldDistance > 10f) {
			calcMidPoint(midPoint, event);
			mode = MODE_ZOOM;
		}
	}

	private void onMove(MotionEventWrapper event) {
		if (mode == MODE_DRAG) {
			float dx = event.getX() - startPoint.x;
			float dy = event.getY() - startPoint.y;
			view.scrollBy(dx, dy);
			startPoint.set(event.getX(), event.getY());
		} else if (mode == MODE_ZOOM) {
			float newDist = spacing(event);
			if (newDist > 10f) {
				// The scale is relative to the last distance: 100 px then 120 px gives 1.2,
				// applied on top of the current scale.
				scale = newDist / oldDistance;
				handler.post(new ZoomRunnable(this, scale));
				// Kept from the last distance used, so a skipped near-touch does not become the base.
				oldDistance = newDist;
			}
		}
	}

	private float spacing(MotionEventWrapper event) {
		float x = event.getPointerX(0) - event.getPointerX(1);
		float y = event.getPointerY(0) - event.getPointerY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	public void release() {
		view = null;
		handler = null;
	}

	public void setZoomListener(OnZoomListener listener) {
		zoomListener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		MotionEventWrapper wrapper = MotionEventWrapper.wrap(event);
		int action = wrapper.getAction();
		// pointer action values are resolved at runtime, so no switch here
		if (action == MotionEvent.ACTION_DOWN) {
			startDrag(wrapper);
		} else if (action == MotionEventWrapper.actionPointerDown) {
			startZoom(wrapper);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
				|| action == MotionEventWrapper.actionPointerUp) {
			mode = MODE_NONE;
		} else if (action == MotionEvent.ACTION_MOVE) {
			onMove(wrapper);
		}
        // Every event is reported as handled.
        return true;
    }
}
