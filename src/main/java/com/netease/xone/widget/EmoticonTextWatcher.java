/*
 * Rewrites emoticon codes in an edit field after each text change through EmoticonManager, keeping
 * the cursor or selection in step with the rewritten text.
 */
package com.netease.xone.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.netease.xone.dataMgr.EmoticonManager;

class EmoticonTextWatcher implements TextWatcher {
    final EmoticonEdit edit;
    
    EmoticonTextWatcher(EmoticonEdit edit) {
        this.edit = edit;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int start = edit.getSelectionStart();
        int end = edit.getSelectionEnd();
        
        // Passed by reference so replaceEmoticons can move both selection bounds to match the
        // replaced text.
        int[] range = new int[]{start, end};
        EmoticonManager.getInstance(edit.getContext()).replaceEmoticons(s, range);
        // The selection is set again only when the replacement moved a bound, so plain typing
        // leaves the cursor untouched.
        if(range[0] != start || range[1] != end)
            edit.setSelection(range[0], range[ 1]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
