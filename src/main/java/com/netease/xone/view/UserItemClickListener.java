/*
 * Click handler for one AppHead in a HoriScrollUserView that picks a screen by user type.
 */
package com.netease.xone.view;

import android.view.View;

import com.netease.xone.activity.ActivityProfile;
import com.netease.xone.activity.ActivitySourceDetail;

import protocol.meta.AppHead;

class UserItemClickListener implements View.OnClickListener {
    final HoriScrollUserView owner;

    final AppHead head;

    UserItemClickListener(final HoriScrollUserView owner, final AppHead data) {
        this.owner = owner;
        head = data;
    }

    @Override
    public void onClick(final View v) {
        // Type 1 opens the user profile, and type 3 opens source detail, treating the user id as a
        // numeric source id; other types do nothing.
        switch (head.getUserType()) {
        case 1:
            ActivityProfile.start(v.getContext(), head.getUserId());
            break;
        case 3:
            ActivitySourceDetail.start(v.getContext(),
                    Integer.valueOf(head.getUserId()), head.getNickname());
            break;
        default:
            break;
        }
    }
}
