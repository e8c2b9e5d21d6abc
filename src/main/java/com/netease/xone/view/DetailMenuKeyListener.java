/*
 * Closes the detail menu popup when the back key is pressed down on its layout.
 */
package com.netease.xone.view;

import android.view.KeyEvent;
import android.view.View;

class DetailMenuKeyListener implements View.OnKeyListener {
    final DetailMenuPopup menu;

    DetailMenuKeyListener(DetailMenuPopup menu) {
        this.menu = menu;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Key code 4 is KeyEvent.KEYCODE_BACK; returning false lets the event continue past
            // this listener even after the window is dismissed.
            if (keyCode == 4) {
                if (null != menu.popupWindow) {
                    menu.popupWindow.dismiss();
                }
                result = false;
            }
        }
        return result;
    }
}
