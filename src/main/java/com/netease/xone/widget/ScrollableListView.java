/*
 * A ListView that marks when a drag pulls past its first or last item from the position recorded
 * at first layout, and that then lets its parent take the gesture. The first layout with data
 * records the first child's top and the last child's bottom. Each ACTION_MOVE sets overscrollTop
 * or overscrollBottom, and when either is set the move is sent again as ACTION_DOWN.
 * onInterceptTouchEvent sees the flags on that down before onTouchEvent clears them, and it allows
 * parent interception only while a flag is set.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class ScrollableListView extends ListView {

	/**
	 * Y of the last down or re-sent down, the reference point for the drag distance.
	 */
	private float lastTouchY;

	/**
	 * True, so every touch event and the first layout are logged.
	 */
	private boolean debugLog = true;
	private String TAG = ScrollableListView.class.getSimpleName();

	/**
	 * Origins are captured once; if the first layout has no adapter or no items, they stay 0 for
	 * good.
	 */
	private boolean firstLayout = true;
	private int originTop = 0;
	private int originBottom = 0;

	private boolean overscrollTop = false;
	private boolean overscrollBottom = false;

	/**
	 * Minimum drag distance in pixels before a move counts toward an overscroll.
	 */
	private int touchSlop;

	public ScrollableListView(Context context) {
		this(context, null);
	}

	public ScrollableListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();

		// Uses reflection so there is no direct call to the API 9 method; 2 equals
		// View.OVER_SCROLL_NEVER. Any failure is printed and ignored.
		if (Build.VERSION.SDK_INT >= 9) {
			try {
				ListView.class
						.getMethod("setOverScrollMode", new Class[] { Integer.TYPE })
						.invoke(this, new Object[] { Integer.valueOf(2) });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // With a flag set the parent may intercept; otherwise the parent is told not to,
                // so the list keeps the gesture.
                if (overscrollTop || overscrollBottom) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
		}

		boolean bRes = super.onInterceptTouchEvent(ev);
		if (debugLog) {
			switch (ev.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN: {
					Log.d(TAG, "onInterceptTouchEvent MotionEvent.ACTION_DOWN bRes=" + bRes);
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					Log.d(TAG, "onInterceptTouchEvent MotionEvent.ACTION_MOVE bRes=" + bRes);
					break;
				}
				case MotionEvent.ACTION_UP: {
					Log.d(TAG, "onInterceptTouchEvent MotionEvent.ACTION_UP bRes=" + bRes);
					break;
				}
				case MotionEvent.ACTION_CANCEL: {
					Log.d(TAG, "onInterceptTouchEvent MotionEvent.ACTION_CANCEL bRes=" + bRes);
					break;
				}
			}
		}
		return bRes;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (firstLayout) {
			firstLayout = false;
			// The visible rectangle and screen location are read only for logging.
			if (getAdapter() != null && getAdapter().getCount() != 0) {
                Rect localVisibleRect = new Rect();
                getLocalVisibleRect(localVisibleRect);
                int[] location = new int[2];
                getLocationOnScreen(location);
				if (getChildAt(0) != null) {
					// Both origins are relative to this list, as returned by getTop and getBottom.
					originTop = getChildAt(0).getTop();
				}

				if (getChildAt(getChildCount() - 1) != null) {
					originBottom = getChildAt(getChildCount() - 1).getBottom();
				}

				if (debugLog) {
                    Log.d(TAG, "rect=" + localVisibleRect.toString());
                    Log.d(TAG, "location[0]=" + location[0] + " location[1]=" + location[1]);
					Log.d(TAG, "mOriginTop=" + originTop);
					Log.d(TAG, "mOriginBottom=" + originBottom);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		float y = ev.getY();

        int firstVisiblePos = getFirstVisiblePosition();
        int lastVisiblePos = getLastVisiblePosition();

		int top = 0, bottom = 0;
		// With no children, top and bottom stay 0.
		if (getChildCount() > 0) {
			top = getChildAt(0).getTop();
			bottom = getChildAt(getChildCount() - 1).getBottom();
		}

		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				lastTouchY = y;
				overscrollTop = false;
				overscrollBottom = false;
				break;
			}

			case MotionEvent.ACTION_MOVE: {

				// Positive when the finger moves up. Example: lastTouchY 300 and y 340 give -40;
				// with a slop of 16, -40 < -16, so at position 0 with an unmoved first child,
				// overscrollTop is set.
				float dis_y = lastTouchY - y;

                if (firstVisiblePos == 0 && dis_y < (-touchSlop) && top == originTop) {
                    overscrollTop = true;
                } else if (lastVisiblePos == getAdapter().getCount() - 1 && dis_y > touchSlop && (bottom - top) >= originBottom) {
                    overscrollBottom = true;
                } else {
                    // Any other move clears both flags, so parent interception is allowed only
                    // while the edge drag continues.
                    overscrollTop = false;
                    overscrollBottom = false;
                }

				break;
			}
		}

		// The list handles the move normally before any re-send.
		boolean bRes = super.onTouchEvent(ev);

		if (debugLog) {
			switch (ev.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN: {
					Log.d(TAG, "onTouchEvent MotionEvent.ACTION_DOWN bRes=" + bRes);
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					Log.d(TAG, "onTouchEvent MotionEvent.ACTION_MOVE bRes=" + bRes);
					Log.d(TAG, "onTouchEvent mTop=" + overscrollTop + " mBottom=" + overscrollBottom);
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


        if (overscrollTop | overscrollBottom) {
			ev.setAction(MotionEvent.ACTION_DOWN);
			// The re-sent down goes through onInterceptTouchEvent with the flag still set, and
			// then this method's down case clears both flags and resets lastTouchY.
			dispatchTouchEvent(ev);
			lastTouchY = y;
		}

		return bRes;
	}
}
