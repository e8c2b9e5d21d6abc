package com.handmark.pulltorefresh.library;

/**
 * Animation style of the loading layouts. The only style rotates the indicator image.
 */
public enum AnimationStyle {
	ROTATE
}
