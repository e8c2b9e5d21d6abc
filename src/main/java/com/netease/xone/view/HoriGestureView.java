package com.netease.xone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class HoriGestureView extends FrameLayout {

    private final int minSwipeDistance = 80;
    SwipeHandler swipeListener;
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
    
    public void setOnSwipeListener(SwipeHandler listener){
        swipeListener = listener;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        // Gestures are handled only while a swipe listener is set. Returning the detector's result
        // lets a recognized gesture take the events from child views.
        return (swipeListener != null) ? gestureDetector.onTouchEvent(ev) : super.onInterceptTouchEvent(ev);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev){
        return (swipeListener != null) ? gestureDetector.onTouchEvent(ev) : super.onTouchEvent(ev);
    }
}
