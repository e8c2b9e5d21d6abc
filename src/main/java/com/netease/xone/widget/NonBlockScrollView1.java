/*
 * A ScrollView that, after each layout, records the global visible rectangle of every direct child
 * of its first child. On ACTION_DOWN it intercepts when the first recorded child's top still
 * equals its recorded top; otherwise ScrollView decides. During a drag, onTouchEvent tracks
 * whether that child has moved, and on the move where it first leaves its recorded top, the event
 * is rewritten as ACTION_DOWN and dispatched again. lastStable carries the previous move's result
 * between calls.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * desc: scroll view that intercepts touch events while its first content child is still
 * at the position recorded during layout
 * */
public class NonBlockScrollView1 extends ScrollView {

    /**
     * True here, so every layout and touch event is logged.
     */
    private static boolean DEBUG = true;
    private static final String TAG = NonBlockScrollView1.class.getSimpleName();

    /**
     * Kept in the order first seen and never pruned, so index 0 is the first child found in the
     * earliest layout.
     */
    private final ArrayList<View> childViews = new ArrayList<View>();
    private final HashMap<View, Rect> childRects = new HashMap<View, Rect>();
    /**
     * Result of the check on the previous ACTION_MOVE; starts false and is not reset on down or
     * up.
     */
    private boolean lastStable = false;

    public NonBlockScrollView1(Context context) {
        super(context);
    }

    public NonBlockScrollView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonBlockScrollView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Requires the scroll view's first child to exist and to be a ViewGroup; otherwise the cast or
     * the child count call throws.
     */
    private void recordChildRects(ViewGroup parent) {
        ViewGroup contentGroup = (ViewGroup) parent.getChildAt(0);
        int childCount = contentGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = contentGroup.getChildAt(i);
            Rect globalVisibleRect = new Rect();
            view.getGlobalVisibleRect(globalVisibleRect);
            if (!childViews.contains(view)) {
                childViews.add(view);
            }
            childRects.put(view, globalVisibleRect);
            if (DEBUG) {
                Log.d(TAG, "index=" + i + " " + view.toString());
                Log.d(TAG, "GlobalVisibleRect=" + globalVisibleRect.toString());
                Log.d(TAG, "\n");
            }
        }
    }

    /**
     * Compares only the top edge. Returns false if no child has been recorded yet.
     */
    private boolean isFirstChildUnmoved() {
        boolean bRes = false;
        if (childViews.isEmpty()) {
            return bRes;
        }
        // Uses the entry at index 0 even if that view has since been removed from the layout.
        View view = childViews.get(0);
        Rect lastRect = childRects.get(view);
        Rect globalVisibleRect = new Rect();
        view.getGlobalVisibleRect(globalVisibleRect);
        // Example: recorded top 120 and current top 60 give false; a change in height alone still
        // gives true.
        if (globalVisibleRect.top == lastRect.top) {
            bRes = true;
        }
        if (DEBUG) {
            Log.d(TAG, "GlobalVisibleRect=" + globalVisibleRect.toString() + "  bRes=" + bRes);
        }
        return bRes;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean handled = false;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Intercepts when the first child is unmoved, so this view takes the gesture.
                handled = isFirstChildUnmoved();
                break;
            }
        }

        if (!handled) {
            handled = super.onInterceptTouchEvent(ev);
        }

        if (DEBUG) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    Log.d(TAG, "onInterceptTouchEvent MotionEvent.ACTION_DOWN bRes=" + handled);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    Log.d(TAG, "onInterceptTouchEvent MotionEvent.ACTION_MOVE bRes=" + handled);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    Log.d(TAG, "onInterceptTouchEvent MotionEvent.ACTION_UP bRes=" + handled);
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    Log.d(TAG, "onInterceptTouchEvent MotionEvent.ACTION_CANCEL bRes=" + handled);
                    break;
                }
            }
        }
        return handled;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        recordChildRects(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            // Only moves are tracked; down, up and cancel leave lastStable as it is.
            case MotionEvent.ACTION_MOVE: {
                boolean stable = isFirstChildUnmoved();
                // Fires once, on the move where the child goes from unmoved to moved, so the
                // gesture is restarted from the current position.
                if (!stable && true == lastStable) {
                    ev.setAction(MotionEvent.ACTION_DOWN);
                    // The same event object, now marked ACTION_DOWN, is then also passed to
                    // super.onTouchEvent and logged as a down.
                    dispatchTouchEvent(ev);
                }
                lastStable = stable;
                break;
            }
        }
        boolean bRes = super.onTouchEvent(ev);
        if (DEBUG) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    Log.d(TAG, "onTouchEvent MotionEvent.ACTION_DOWN bRes=" + bRes);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    Log.d(TAG, "onTouchEvent MotionEvent.ACTION_MOVE bRes=" + bRes);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    Log.d(TAG, "onTouchEvent MotionEvent.ACTION_UP bRes=" + bRes);
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    Log.d(TAG, "onTouchEvent MotionEvent.ACTION_CANCEL bRes=" + bRes);
                    break;
                }
            }
        }
        return bRes;
    }
}
