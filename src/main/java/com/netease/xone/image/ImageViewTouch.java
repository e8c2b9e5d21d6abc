/*
 * Image view that can send touches to a pinch-and-drag gesture handler instead of the base view's
 * handling. The handler exists only after setZoomEnabled(true) and is released when the view is
 * recycled.
 */
package com.netease.xone.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.netease.xone.image.cropimage.ImageViewTouchBase;

public class ImageViewTouch extends ImageViewTouchBase {

    private boolean zoomEnabled = false;
 
    public ImageViewTouch(Context context) {
		super(context);
	}

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    private ZoomGestureHandler zoomHandler;

    @Override
    public void recycle() {
        super.recycle();
        if (null != zoomHandler) {
            zoomHandler.release();
            zoomHandler = null;
        }
    }

    /**
     * This does nothing unless zoom was enabled first, because the handler is created there.
     */
    public void setZoomListener(OnZoomListener listener) {
        if (zoomEnabled && null != zoomHandler) {
            zoomHandler.setZoomListener(listener);
        }
    }

    public void setZoomEnabled(boolean flag) {
        zoomEnabled = flag;
        // Each enable creates a new handler and loses any listener set on the old one. Disabling
        // keeps the handler but stops sending touches to it.
        if (zoomEnabled) {
            zoomHandler = new ZoomGestureHandler(getContext(), this);
        }
    }
	
	public void scrollBy(float distanceX, float distanceY) {
        super.panBy(distanceX, distanceY);
        center(true, true);
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (zoomEnabled && null != zoomHandler) {
            return zoomHandler.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
	}
}
