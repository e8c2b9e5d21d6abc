/*
 * Frame layout that, once a swipe handler is set, passes touches to a gesture detector built with
 * a HoriGestureListener for this view; with no handler it acts as a plain FrameLayout.
 */
package com.netease.xone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class HoriGestureView extends FrameLayout {

    private final int minSwipeDistance = 80;
    SwipeHandler swipeHandler;
    GestureDetector gestureDetector;

    public HoriGestureView(Context context){
        this(context, null);
    }
    
    public HoriGestureView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public HoriGestureView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

        gestureDetector = new GestureDetector(getContext(), new HoriGestureListener(this));
    }
    
    public void setSwipeHandler(SwipeHandler listener){
        swipeHandler = listener;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        // With a handler set, the detector's result decides interception: when it returns true,
        // this view takes the rest of the touch stream from its children.
        return (swipeHandler != null) ? gestureDetector.onTouchEvent(ev) : super.onInterceptTouchEvent(ev);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev){
        return (swipeHandler != null) ? gestureDetector.onTouchEvent(ev) : super.onTouchEvent(ev);
    }
}
