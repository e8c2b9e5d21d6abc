package com.netease.xone.view;

/**
 * Swipe targets. Each returns whether the event was consumed.
 */
public interface SwipeHandler {
	/**
	 * return whether the event has been handled or not
	 */
	boolean onSwipeLeft();

	boolean onSwipeRight();
}
