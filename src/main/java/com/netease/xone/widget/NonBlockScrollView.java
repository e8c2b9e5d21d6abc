/*
 * A ScrollView that, after each layout, walks its view tree and records the global visible
 * rectangle of every ListView it finds. On ACTION_DOWN it reads each recorded ListView's current
 * rectangle and looks for any recorded rectangle with the same top and bottom. If one matches, the
 * normal ScrollView intercept logic decides; if none matches, this view intercepts the whole
 * gesture itself. onTouchEvent only forwards to ScrollView and logs when DEBUG is set.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * desc: scroll view that leaves touch events to its enclosed ListViews while one of them
 * is still at a position recorded during layout
 * */
public class NonBlockScrollView extends ScrollView {

    /**
     * Not final, so it can be switched at runtime; when true, layout and touch handling write to
     * the log.
     */
    private static boolean DEBUG = false;
    private static final String TAG = NonBlockScrollView.class.getSimpleName();

    /**
     * Keeps insertion order and is never pruned, so a ListView removed from the tree stays listed;
     * the contains check stops repeat entries across layouts.
     */
    private final ArrayList<View> visibleViews = new ArrayList<View>();
    /**
     * Overwritten for each ListView on every layout, so it holds the most recent rectangle of
     * each.
     */
    private final HashMap<View, Rect> viewRects = new HashMap<View, Rect>();

    public NonBlockScrollView(Context context) {
        super(context);
    }

    public NonBlockScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonBlockScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Recurses through ViewGroups but does not descend into a ListView once one is found. The
     * screen location is read only for debug logging.
     */
    private void collectListViews(View view) {
        if ((view instanceof ListView)) {
            int[] location = new int[2];
            Rect globalVisibleRect = new Rect();
            view.getGlobalVisibleRect(globalVisibleRect);
            view.getLocationOnScreen(location);
            if (!visibleViews.contains(view)) {
                visibleViews.add(view);
            }
            viewRects.put(view, globalVisibleRect);
            if (DEBUG) {
                Log.d(TAG, view.toString());
                Log.d(TAG, "location[0]=" + location[0] + " location[1]=" + location[1]);
                Log.d(TAG, "GlobalVisibleRect=" + globalVisibleRect.toString());
                Log.d(TAG, "\n");
            }
        } else if ((view instanceof ViewGroup)) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                collectListViews(group.getChildAt(i));
            }
        }
    }

    /**
     * Each view's current rectangle is compared with every recorded rectangle, not only with its
     * own. Example: a list recorded at top 100, bottom 500 and now at top 40, bottom 440 matches
     * only if some recorded rectangle has those edges. With no ListView recorded, it returns
     * false.
     */
    private boolean hasStableRect() {
        for (View view : visibleViews) {
            Rect globalVisibleRect = new Rect();
            view.getGlobalVisibleRect(globalVisibleRect);
            if (DEBUG) {
                Log.d(TAG, "GlobalVisibleRect=" + globalVisibleRect.toString());
            }
            boolean found = false;
            for (Rect visibleRect : viewRects.values()) {
                if (globalVisibleRect.top == visibleRect.top && globalVisibleRect.bottom == visibleRect.bottom) {
                    if (DEBUG) {
                        Log.d(TAG, "equals:" + visibleRect.toString());
                    }
                    found = true;
                    break;
                }
            }
            if (DEBUG) {
                Log.d(TAG, "\n");
            }
            if (found) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean handled = false;
        // ACTION_MASK drops the pointer-index bits so multi-touch actions fall into the same
        // cases.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Intercepting on ACTION_DOWN sends the rest of the gesture to this view's
                // onTouchEvent instead of to the children.
                if (!hasStableRect()) {
                    handled = true;
                }
                break;
            }
        }

        // For other actions, or when a rectangle matched, ScrollView's own drag detection decides.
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
        // Runs after super.onLayout so the recorded rectangles reflect the positions just laid
        // out; this repeats on every layout pass.
        collectListViews(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        }
        // Scrolling itself is left entirely to ScrollView.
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
