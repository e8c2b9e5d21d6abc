/*
 * Clears the menu's window reference when the popup closes, so later key, touch and click handlers
 * treat it as gone.
 */
package com.netease.xone.view;

import android.widget.PopupWindow;

class ActionBarMenuDismissListener implements PopupWindow.OnDismissListener {
    final ActionBarMenuPopup menu;
    ActionBarMenuDismissListener(ActionBarMenuPopup menu) {
        this.menu = menu;
    }
    @Override
    public void onDismiss() {
        menu.popupWindow = null;
    }

}
