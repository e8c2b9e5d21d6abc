/*
 * Maps the clicked view's id to one of three screens: search with the square search type, square
 * discussions, or find friends.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.R;
import com.netease.xone.activity.ActivityFindFriends;
import com.netease.xone.activity.ActivitySearch;
import com.netease.xone.activity.ActivitySquareDiscuss;

/**
 * Opens the screen behind a tapped entry of the plaza page.
 */
class SquareEntryClickListener implements View.OnClickListener {
    final MineFragment fragment;

    SquareEntryClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id only, so one instance can serve every entry. Any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.square_search:
                ActivitySearch.start(fragment.getActivity(), ActivitySearch.SEARCH_TYPE_SQUARE);
                break;
            case R.id.square_discuss:
                ActivitySquareDiscuss.start(fragment.getActivity());
                break;
            case R.id.square_find_friends:
                ActivityFindFriends.start(fragment.getActivity());
                break;
            default:
                break;
        }
    }
}
