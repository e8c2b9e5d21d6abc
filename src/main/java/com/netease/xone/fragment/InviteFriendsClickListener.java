/*
 * Handles the action-bar invite button of FindFriendsFragment: opens ActivityInviteFriends only
 * when XoneApp.checkLogin returns true for the fragment's activity.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.activity.ActivityInviteFriends;
import com.netease.xone.app.XoneApp;

class InviteFriendsClickListener implements View.OnClickListener {
    final FindFriendsFragment fragment;
    
    InviteFriendsClickListener(FindFriendsFragment f){
        this.fragment = f;
    }
    
    @Override
    public void onClick(View v) {
        if (XoneApp.getInstance().checkLogin(fragment.getActivity())) {
            ActivityInviteFriends.start(fragment.getActivity());
        }
    }

}
