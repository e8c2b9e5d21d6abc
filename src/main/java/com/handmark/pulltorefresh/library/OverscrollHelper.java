package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(9)
final public class OverscrollHelper {

	static final String TAG = "OverscrollHelper";
	static final float DEFAULT_FRICTION = 1.0f;

	/**
	 * Helper method for Overscrolling that encapsulates all of the necessary function calls and
	 * logic that handles what we can do with native Over Scroll.
	 *
	 * @param pullToRefreshBase PullToRefreshBase implementation to implement over-scrolling for
	 * @param deltaX   Delta X in pixels that we're attempting to scroll
	 * @param scrollX  Current X scroll value in pixels
	 * @param deltaY   Delta Y in pixels that we're attempting to scroll
	 * @param scrollY  Current Y scroll value in pixels
	 * @param rangeY   Scroll range in pixels
	 * @param overscrollDistance Distance in pixels tolerated beyond the scroll range
	 * @param friction Factor applied to the overscroll amount
	 * @param isTouchEvent Is this scroll being done as result of a touch event?
	 */
    public static void overScroll(final PullToRefreshBase<?> pullToRefreshBase,
			final int deltaX, final int scrollX, final int deltaY, final int scrollY,
            final int rangeY, final int overscrollDistance, final float friction, final boolean isTouchEvent) {

		int delta, scrollValue, currentScroll;

		// HORIZONTAL reads the X values; every other orientation falls through to the Y values.
		// rangeY serves as the range in both cases.
		switch (pullToRefreshBase.getScrollOrientation()) {
			case HORIZONTAL:
				currentScroll = pullToRefreshBase.getScrollX();
				delta = deltaX;
				scrollValue = scrollX;
				break;
			case VERTICAL:
			default:
				currentScroll = pullToRefreshBase.getScrollY();
				delta = deltaY;
				scrollValue = scrollY;
				break;
		}

		// Native overscroll applies only when the view is ready for pull end and scrolling while
		// refreshing is disabled. The footer config governs both the top and bottom checks.
		if (pullToRefreshBase.isReadyForPullEnd() && !pullToRefreshBase.isScrollingWhileRefreshingEnabled()) {

			final OverscrollConfig currentMode = pullToRefreshBase.getFooterOverscrollConfig();

			// Only scrolls not caused by touch, with a nonzero delta, can start an overscroll. A
			// touch scroll only leaves an existing overscroll.
			if (currentMode.permitsOverscroll() && !isTouchEvent && delta != 0) {

				// Example: scrollValue 0 and delta -30 with overscrollDistance 0 give -30, which
				// is past the top.
				final int newScrollValue = delta + scrollValue;

				if (newScrollValue < -overscrollDistance) {

					// Overscrolled the top...
					if (currentMode.allowsHeaderOverscroll()) {

						// State is set only when the header is still at rest, so later steps of
						// the same overscroll do not set it again.
						if (currentScroll == 0) {
							pullToRefreshBase.setState(State.OVERSCROLLING);
						}

						// With currentScroll 0, newScrollValue -30 and friction 1.0, the header
						// scroll is -30. The int cast truncates toward zero, so friction 0.5 on
						// -31 gives -15.
						pullToRefreshBase.setHeaderScroll((int) ((currentScroll + newScrollValue) * friction));
					}

				} else if (newScrollValue > (rangeY + overscrollDistance)) {

					// Overscrolled the bottom...
					if (currentMode.allowsFooterOverscroll()) {

						if (currentScroll == 0) {
							pullToRefreshBase.setState(State.OVERSCROLLING);
						}

						// Example: rangeY 100, scrollValue 100 and delta 20 give newScrollValue
						// 120, which is 20 past the end. With currentScroll 0 and friction 1.0,
						// the header scroll becomes 20.
						pullToRefreshBase.setHeaderScroll((int) ((currentScroll + newScrollValue - rangeY) * friction));
					}

				} else if (Math.abs(newScrollValue) <= overscrollDistance
						|| Math.abs(newScrollValue - rangeY) <= overscrollDistance) {

					// Back near an edge, reset to controlled scroll...
					pullToRefreshBase.setState(State.RESET);
				}

			} else if (isTouchEvent && State.OVERSCROLLING == pullToRefreshBase.getState()) {

				// Currently in OverScroll, reset from Touch Event
				pullToRefreshBase.setState(State.RESET);
			}

		}
	}

	/**
	 * getOverScrollMode exists from API level 9, which is why the class targets API 9.
	 */
	static boolean isOverScrollEnabled(final View view) {

		// Over-scrolling is allowed unless the view's over-scroll mode is NEVER
		return view.getOverScrollMode() != View.OVER_SCROLL_NEVER;
	}


    /**
     * Zero tolerance and friction 1.0: overscroll starts at the exact edges and is not scaled.
     */
    public static void overScrollWithDefaults(final PullToRefreshBase<?> pullToRefreshBase,
                                   final int deltaX, final int scrollX, final int deltaY, final int scrollY,
                                   final int rangeY, final boolean isTouchEvent) {
        overScroll(pullToRefreshBase, deltaX, scrollX, deltaY, scrollY, rangeY, 0, DEFAULT_FRICTION,
                isTouchEvent);
    }

    /**
     * Passes a range of 0. A positive new scroll value then takes the bottom path, a negative one
     * the top path, and exactly 0 resets.
     */
    public static void overScrollWithFriction(final PullToRefreshBase<?> pullToRefreshBase,
                                   final int deltaX, final int scrollX, final int deltaY, final int scrollY,
                                   final boolean isTouchEvent) {

        overScrollWithDefaults(pullToRefreshBase, deltaX, scrollX, deltaY, scrollY, 0, isTouchEvent);
    }

}
