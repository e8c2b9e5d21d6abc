/*
 * Runs after an unsubscribe to check whether the subscription list is now empty. If section 1 is
 * showing, the list shows its empty view; otherwise section 1's item mode is set to 5.
 */
package com.netease.xone.fragment;

class DelayedEmptyCheck implements Runnable {

    final ProfileDataCallback callback;

    DelayedEmptyCheck(ProfileDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Nothing happens while either adapter is still null or the subscription list still has at
        // least one group.
        if (callback.fragment.subscribeListAdapter != null && callback.fragment.subscribeListAdapter.getGroupCount() == 0 && callback.fragment.sectionAdapter != null) {
            if (callback.fragment.sectionAdapter.getSelectedIndex() == 1) {
                if (callback.fragment.listView != null) {
                    callback.fragment.listView.showEmpty();
                }
            } else {
                callback.fragment.sectionAdapter.setItemMode(1, 5);
            }
        }
    }
}
