/*
 * Keeps the send button and the select-all checkbox of InviteFriendsFragment in step with the
 * adapter's selection. The selection is stored by reference in selectedPositions, and a null
 * selection is ignored.
 */
package com.netease.xone.fragment;

import com.netease.xone.R;
import com.netease.xone.adapter.SelectionCallback;

import java.util.ArrayList;
import java.util.List;

class InviteSelectionListener implements SelectionCallback {
    final InviteFriendsFragment outer;

    InviteSelectionListener(InviteFriendsFragment fragment)
    {
        outer = fragment;
    }

    @Override
    public void onSelectionChanged(ArrayList<Integer> selection)
    {
        if (selection != null)
        {
            this.outer.selectedPositions = selection;
            if (selection.size() == 0)
            {
                outer.sendButton.setEnabled(false);
                outer.sendButton.setText("发送邀请");
                outer.checkAllBox.setEnabled(false);
            }
            else
            {
                outer.sendButton.setEnabled(true);
                outer.checkAllBox.setEnabled(true);
                // Compares the selection against the list stored under the group key literal in
                // groupedFriends. Example: 3 of 5 selected unchecks the box with its listener
                // detached, so InviteAllCheckListener does not clear the selection; 5 of 5 checks
                // it with the listener still attached.
                if (selection.size() != ((List)outer.groupedFriends.get("未加入网易看游戏的好友")).size())
                {
                    outer.checkAllBox.setOnCheckedChangeListener(null);
                    outer.checkAllBox.setChecked(false);
                    outer.checkAllBox.setOnCheckedChangeListener(outer.checkedListener);
                }
                else
                {
                    outer.checkAllBox.setChecked(true);
                }
                outer.sendButton.setText(outer.getResources().getString(R.string.invite_send, new Object[] { Integer.valueOf(selection.size()) }));
            }
        }
    }
}
