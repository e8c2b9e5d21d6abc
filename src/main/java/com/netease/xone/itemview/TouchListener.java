/*
 * Feeds each touch on the browser's image to its gestureDetector and returns false, so the view's
 * own touch handling still runs.
 */
package com.netease.xone.itemview;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {

    final RenderImageBrowser browser;

    TouchListener(final RenderImageBrowser browser) {
        this.browser = browser;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        browser.gestureDetector.onTouchEvent(event);
        return false;
    }

}
