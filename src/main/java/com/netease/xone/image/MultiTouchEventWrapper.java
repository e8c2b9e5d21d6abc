/*
 * Multi-touch version of the event wrapper that reads each pointer's coordinates and the real
 * pointer count from the event.
 */
package com.netease.xone.image;

import android.view.MotionEvent;

public class MultiTouchEventWrapper extends MotionEventWrapper {

    public MultiTouchEventWrapper(MotionEvent event) {
        super(event);
    }

    @Override
    public float getPointerX(int pointerIndex) {
        return event.getX(pointerIndex);
    }

    @Override
    public int getAction() {
        // Masking removes the pointer index bits, so a second finger going down matches the plain
        // pointer-down code.
        return event.getAction() & MotionEvent.ACTION_MASK;
    }

    @Override
    public float getPointerY(int pointerIndex) {
        return event.getY(pointerIndex);
    }

    @Override
    public int getPointerCount() {
        return event.getPointerCount();
    }
}
