/*
 * Handles the bind button: the fragment's invite type picks a share platform, and for types 1, 2
 * and 3 (Qqmblog, Sina, Renren) the bind activity is started from the fragment with that
 * platform's value.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.share.ShareType;
import com.netease.xone.activity.ActivityWBBind;

class BindPlatformClickListener implements View.OnClickListener {

    final InviteFriendsFragment fragment;

    BindPlatformClickListener(InviteFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ShareType platform = null;
        switch(fragment.inviteType) {
            case 1:
                platform = ShareType.Qqmblog;
                break;
            case 2:
                platform = ShareType.Sina;
                break;
            case 3:
                platform = ShareType.Renren;
                break;
            default:
                break;
        }

        // Null for every other invite type, so such clicks start nothing.
        if(platform != null)
            ActivityWBBind.startFromFragment(fragment, platform.getValue());
    }
}
