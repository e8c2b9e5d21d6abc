/*
 * Recomputes the remaining character count of the share text after each edit and passes it to
 * ShareFragment.updateCount.
 */
package com.netease.xone.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class WordCountWatcher implements TextWatcher {
    final ShareFragment fragment;

    WordCountWatcher(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int limit = 0;
        int len = editable.length();
        // Limits are 140 except Tencent's 100, and a channel not listed keeps limit 0. Example:
        // Tencent with 80 characters gives 100 - 80 - 23 = -3, which marks the text over the
        // limit.
        switch (fragment.channel) {
        case Renren:
            limit = 140;
            break;
        case Qqmblog:
        case Sina:
        case Netease:
            limit = 140;
            break;
        case Tencent:
            limit = 100;
            break;
        }

        // leave room for the short link appended on send
        fragment.updateCount(limit - len - 23);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
