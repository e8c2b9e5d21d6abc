/*
 * Wraps a MotionEvent so gesture code can read pointer data the same way whether or not the
 * platform has multi-touch methods. Support is checked once by reflection in the static
 * initializer. wrap then returns the multi-touch subclass or this single-pointer base, which
 * reports one pointer at 0,0.
 */
package com.netease.xone.image;

import android.view.MotionEvent;

import java.lang.reflect.Field;

public class MotionEventWrapper {

    protected MotionEvent event;

    public static final boolean hasMultiTouch;

    public static final int actionPointerDown;

    public static final int actionPointerUp;

    static {
        boolean hasMethod = false;
        try {
            MotionEvent.class.getMethod("getPointerCount");
            hasMethod = true;
        } catch (Exception e) {
        }
        hasMultiTouch = hasMethod;

        // These fallback values are used when the platform lacks multi-touch or the constant
        // fields cannot be read.
        int value1 = 5, value2 = 6;
        if (hasMultiTouch) {
            try {
                Field f1 = MotionEvent.class.getField("ACTION_POINTER_DOWN");
                value1 = f1.getInt(null);
                Field f2 = MotionEvent.class.getField("ACTION_POINTER_UP");
                value2 = f2.getInt(null);
            } catch (Exception e) {
            }
        }
        actionPointerDown = value1;
        actionPointerUp = value2;

    }

    public static final String TAG = "MotionEventWrapper";

    public static MotionEventWrapper wrap(MotionEvent event) {
        if (hasMultiTouch) {
            return new MultiTouchEventWrapper(event);
        } else {
            return new MotionEventWrapper(event);
        }
    }

    public MotionEventWrapper(MotionEvent event) {
        this.event = event;
    }

    public float getX() {
        return event.getX();
    }

    /**
     * In single-touch mode every pointer coordinate is 0, so a distance measured between two
     * pointers comes out as 0.
     */
    public float getPointerX(int pointerIndex) {
        return 0.0f;
    }

    public int getAction() {
        return event.getAction();
    }

    public float getY() {
        return event.getY();
    }

    public float getPointerY(int pointerIndex) {
        return 0.0f;
    }

    public int getPointerCount() {
        return 1;
    }

    public MotionEvent getEvent() {
        return event;
    }

    public long getEventTime() {
        return event.getEventTime();
    }

}
