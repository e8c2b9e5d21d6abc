/*
 * Clears the detail menu's window reference on dismissal, so its helper listeners and release see
 * it as closed.
 */
package com.netease.xone.view;

import android.widget.PopupWindow;

class DetailMenuDismissListener implements PopupWindow.OnDismissListener {
    final DetailMenuPopup menu;
    DetailMenuDismissListener(DetailMenuPopup menu) {
        this.menu = menu;
    }
    @Override
    public void onDismiss() {
        menu.popupWindow = null;
    }
}
