/*
 * Closes the detail menu when a press lands outside the window bounds or an outside-touch event
 * arrives, consuming all touches while the window exists.
 */
package com.netease.xone.view;

import android.view.MotionEvent;
import android.view.View;

class DetailMenuTouchListener implements View.OnTouchListener {
    final DetailMenuPopup menu;
    final View layout;
    DetailMenuTouchListener(DetailMenuPopup menu, View layout) {
        this.menu = menu;
        this.layout = layout;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        if (null != menu.popupWindow) {
            // x and y are relative to the layout, so a negative value or one at or beyond the
            // window width or height counts as outside; e.g. y=120 on a 120-high window dismisses.
            if ((event.getAction() == MotionEvent.ACTION_DOWN)
                    && ((x < 0) || (x >= menu.popupWindow.getWidth())
                            || (y < 0) || (y >= menu.popupWindow.getHeight()))) {
                menu.popupWindow.dismiss();
            } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                menu.popupWindow.dismiss();
            }
            result = true;
        } else {
            // Without a window, the touch goes to the layout's own handling.
            result = layout.onTouchEvent(event);
        }
        return result;
    }
}
