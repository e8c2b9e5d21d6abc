/*
 * Hides the soft keyboard on the search activity, reached through the tab listener.
 * SearchTabSelectListener posts it with a delay after a tab is picked.
 */
package com.netease.xone.activity;

import android.view.inputmethod.InputMethodManager;

class HideKeyboardRunnable implements Runnable {
final SearchTabSelectListener listener;
    HideKeyboardRunnable(SearchTabSelectListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager)listener.activity
                .getSystemService(ActivitySearch.INPUT_METHOD_SERVICE);
        // The focused view supplies the window token, so nothing is done when no view has focus or
        // the input method is not active.
        if (imm.isActive() && listener.activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(listener.activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
