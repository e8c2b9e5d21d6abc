package com.netease.xone.widget.msgbubble;

import android.graphics.Canvas;

/**
 * Callbacks that RenderSurface and RenderThread make into the scene; all of them except getFps run
 * on the render thread or the surface callbacks.
 */
public interface RenderAdapter {
    public abstract int getFps();

    public void onSurfaceCreated(int w, int h);

    void draw(Canvas canvas);

    void update();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroyed();
}
