/*
 * Hides the soft keyboard for the panel's window when run. The window token is read from the
 * panel's root view at run time, so that view must still be set then. HIDE_NOT_ALWAYS leaves a
 * keyboard that was forced open.
 */
package com.netease.xone.widget;

import android.view.inputmethod.InputMethodManager;

class HideKeyboardRunnable implements Runnable {
    final DiscussInputPanel panel;
    final InputMethodManager inputMethodManager;
    
    HideKeyboardRunnable(final DiscussInputPanel panel, final InputMethodManager inputMethodManager) {
        this.panel = panel;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void run() {
        inputMethodManager.hideSoftInputFromWindow(panel.rootView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
