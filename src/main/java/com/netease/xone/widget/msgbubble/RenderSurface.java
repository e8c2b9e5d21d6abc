package com.netease.xone.widget.msgbubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * SurfaceView that runs a RenderThread while its surface exists and forwards surface size and
 * lifecycle events to the RenderAdapter.
 */
public class RenderSurface extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "RenderSurface";
    public static final boolean DEBUG = false;

    private RenderAdapter renderAdapter;
    private RenderThread renderThread;

    public RenderSurface(Context context) {
        this(context, null, 0);
    }

    public RenderSurface(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenderSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerCallback();
    }

    private void registerCallback() {
        getHolder().addCallback(this);
    }

    public void setRenderAdapter(RenderAdapter renderAdapter) {
        this.renderAdapter = renderAdapter;
    }

    public void setRenderEnabled(boolean enable) {
        if (renderThread != null) {
            renderThread.setRenderEnabled(enable);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (renderAdapter != null) {
            renderAdapter.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        int w = getWidth();
        int h = getHeight();
        // The adapter must be set before the surface is created; this call has no null check even
        // though the next lines have one.
        renderAdapter.onSurfaceCreated(w, h);

        // A new thread is made for every surface creation, since a Thread cannot be restarted
        // after join.
        renderThread = new RenderThread(holder);
        if (renderAdapter != null) {
            renderThread.setRenderAdapter(renderAdapter);
        }
        renderThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The loop reads running without synchronization; the thread stops only after finishing
        // its current frame.
        renderThread.running = false;
        boolean retry = true;
        // Keep joining until it succeeds so the adapter is not torn down while the thread may
        // still be drawing on the surface.
        while (retry) {
            try {
                renderThread.join();
                retry = false;
            } catch (InterruptedException e) {
                // we will try it again and again...
            }
        }
        renderAdapter.onSurfaceDestroyed();
    }

}
