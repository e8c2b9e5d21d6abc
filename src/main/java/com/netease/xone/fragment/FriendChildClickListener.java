/*
 * Forwards child clicks in the friend list to the fragment's FriendsAdapter, which exists only
 * after a friend list has been loaded; before that, returning false reports the click as
 * unhandled.
 */
package com.netease.xone.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class FriendChildClickListener implements ExpandableListView.OnChildClickListener {

    final InviteFriendsFragment fragment;

    FriendChildClickListener(InviteFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        if (fragment.friendsAdapter != null) {
            return fragment.friendsAdapter.onChildClick(parent, v,
                    groupPosition, childPosition, id);
        } else {
            return false;
        }
    }
}
