/*
 * One posted zoom step: multiplies the view's current scale by the stored ratio around the
 * handler's midpoint, then notifies the zoom listener.
 */
package com.netease.xone.image;

class ZoomRunnable implements Runnable {

    final ZoomGestureHandler owner;

    final float scale;

    ZoomRunnable(ZoomGestureHandler owner, float scale) {
        this.owner = owner;
        this.scale = scale;
    }

    @Override
    public void run() {
        // The view is null once the handler is released, so steps that run later do nothing.
        if (null == owner.view) {
            return;
        }
        owner.view.zoomTo(owner.view.getScale() * scale, owner.midPoint.x, owner.midPoint.y);
        if (null != owner.zoomListener) {
            owner.zoomListener.onZoom();
        }
    }

}
