/*
 * Closes the action bar menu popup when the back key is pressed down on its content layout.
 */
package com.netease.xone.view;

import android.view.KeyEvent;
import android.view.View;

class ActionBarMenuKeyListener implements View.OnKeyListener {
    final ActionBarMenuPopup menu;
    ActionBarMenuKeyListener(ActionBarMenuPopup menu) {
        this.menu = menu;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        boolean result = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Key code 4 is KeyEvent.KEYCODE_BACK; result stays false even after dismissing, so
            // the event is not consumed and keeps propagating.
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
