package com.netease.xone.fragment;

import android.view.View;
import android.widget.ListView;

import com.netease.xone.R;

/**
 * Scrolls the account list to its last row, the footer with the add and log-out buttons.
 */
class ScrollToBottomRunnable implements Runnable {
    final AccountManagerFragment fragment;

    ScrollToBottomRunnable(AccountManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getView is null once the view is gone, so a run posted earlier does nothing then.
        View view = fragment.getView();
        if (view != null) {
            ListView listView = (ListView) view.findViewById(R.id.accmgr_list);
            // The last row is at getCount() - 1; for example, 5 rows select position 4.
            listView.setSelection(listView.getCount() - 1);
        }
    }
}
