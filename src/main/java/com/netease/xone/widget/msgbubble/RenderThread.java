package com.netease.xone.widget.msgbubble;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Loop that updates the adapter and draws frames until running is cleared; it needs an adapter
 * before start.
 */
class RenderThread extends Thread {

    private RenderAdapter adapter;
    private SurfaceHolder holder;
    volatile boolean running;
    private long lastFrameTime = 0;
    private boolean renderEnabled;
    public RenderThread(SurfaceHolder holder) {
        this.holder = holder;
        running = true;
        renderEnabled = true;
    }

    private long waitForNextFrame(long frameTime) {
        long now = System.currentTimeMillis();
        long interval = now - frameTime;
        int fps = adapter.getFps();
        // With 60 fps this comes to 16ms per frame.
        int millis = 1000 / fps;
        if (interval < millis) {
            try {
                // Sleeps for the time already passed, not the time left, so the frame pacing is
                // rough.
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return now;
    }

    public void setRenderAdapter(RenderAdapter adapter) {
        this.adapter = adapter;
    }

    public void setRenderEnabled(boolean enable) {
        this.renderEnabled = enable;
    }

    @Override
    public void run() {
        while (running) {
            if (adapter == null) {
                throw new IllegalStateException("RenderSurface:renderAdapter can not be null!call setRender() to set one");
            }
            Canvas canvas = null;
            adapter.update();

            // When rendering is off, physics still updates but nothing is drawn.
            if (renderEnabled) {
                try {
                    canvas = holder.lockCanvas();
                    synchronized (holder) {
                        if (canvas != null)
                            adapter.draw(canvas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Only a canvas that was really locked is posted, even if drawing threw an
                    // exception.
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }

            lastFrameTime = waitForNextFrame(lastFrameTime);
        }

    }
}
