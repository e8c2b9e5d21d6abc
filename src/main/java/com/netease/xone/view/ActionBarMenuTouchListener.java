/*
 * Handles touches on the action bar menu's layout: a press outside the window bounds or an
 * outside-touch event closes the popup, and every touch is consumed while the window is open.
 */
package com.netease.xone.view;

import android.view.MotionEvent;
import android.view.View;

class ActionBarMenuTouchListener implements View.OnTouchListener {
    final ActionBarMenuPopup menu;
    final View layout;
    ActionBarMenuTouchListener(ActionBarMenuPopup menu, View layout) {
        this.menu = menu;
        this.layout = layout;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean result = false;
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        if (null != menu.popupWindow) {
            // Coordinates are relative to the layout, so with a window 200 wide, a press at x=250
            // or x=-5 counts as outside and dismisses.
            if ((event.getAction() == MotionEvent.ACTION_DOWN)
                    && ((x < 0) || (x >= menu.popupWindow.getWidth())
                            || (y < 0) || (y >= menu.popupWindow.getHeight()))) {
                menu.popupWindow.dismiss();
            } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                menu.popupWindow.dismiss();
            }
            result = true;
        } else {
            // Once the window is gone, the layout handles the event itself.
            result = layout.onTouchEvent(event);
        }
        return result;
    }

}
