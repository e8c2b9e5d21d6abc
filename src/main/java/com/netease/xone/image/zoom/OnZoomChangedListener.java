package com.netease.xone.image.zoom;

/**
 * Callback invoked when the zoom is set or the zoomed view is laid out.
 */
public interface OnZoomChangedListener {
    /**
     * Runs inside setScale or onLayout, before they return.
     */
    void onZoomChanged();
}
