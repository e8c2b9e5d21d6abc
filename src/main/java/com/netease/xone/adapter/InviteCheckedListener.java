/*
 * Keeps the adapter's checkedPositions in step with a contact row's checkbox, using the child
 * position stored in the box's tag. It then reports the updated list to selectionListener when one
 * is set.
 */
package com.netease.xone.adapter;

import android.widget.CompoundButton;

class InviteCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final FriendsAdapter adapter;

    InviteCheckedListener(FriendsAdapter parent) {
        adapter = parent;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position = (Integer) buttonView.getTag();

        if (isChecked) {
            // The contains checks keep each position in the list at most once.
            if (!adapter.checkedPositions.contains(position)) {
                adapter.checkedPositions.add(position);
            }
        }
        else {
            if (adapter.checkedPositions.contains(position)) {
                // The Integer cast selects remove(Object): with [5, 2], removing position 2 drops
                // the value 2, while remove(int) would target index 2, past the end.
                adapter.checkedPositions.remove((Integer) position);
            }
        }

        if (adapter.selectionListener != null) {
            adapter.selectionListener.onSelectionChanged(adapter.checkedPositions);
        }
    }

};
