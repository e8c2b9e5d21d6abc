/*
 * Closes the image preview on a press outside the window bounds or an outside-touch event, and
 * consumes every touch while the window exists.
 */
package com.netease.xone.view;

import android.view.MotionEvent;
import android.view.View;

class ImagePreviewTouchListener implements View.OnTouchListener {

    final ImagePreviewPopup owner;
    final View view;

    ImagePreviewTouchListener(ImagePreviewPopup owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean result = false;
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        if (null != owner.popupWindow) {
            // Coordinates are relative to the content view, so a value below zero or at least the
            // window's width or height counts as outside.
            if ((event.getAction() == MotionEvent.ACTION_DOWN)
                    && ((x < 0) || (x >= owner.popupWindow.getWidth())
                            || (y < 0) || (y >= owner.popupWindow.getHeight()))) {
                owner.popupWindow.dismiss();
            } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                owner.popupWindow.dismiss();
            }
            result = true;
        } else {
            // Once the window is gone, the view handles the touch itself.
            result = view.onTouchEvent(event);
        }
        return result;
    }

}
