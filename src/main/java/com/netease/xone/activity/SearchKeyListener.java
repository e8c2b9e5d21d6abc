/*
 * Runs the activity's search when Enter is released in the attached view.
 */
package com.netease.xone.activity;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
final ActivitySearch activity;
    SearchKeyListener(ActivitySearch activitySearch) {
        activity=activitySearch;
    }
    
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false; 
        // Only the key-up of Enter counts, so one press searches once. The key-down and all other
        // keys return false and go on to normal handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.search();
            handled = true;  
        }
        return handled;
    }
}
