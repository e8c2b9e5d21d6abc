/*
 * Selects whether ZoomTouchListener turns a drag into zooming or panning.
 */
package com.netease.xone.image.zoom;

public enum ZoomMode {
	PAN, ZOOM
}
