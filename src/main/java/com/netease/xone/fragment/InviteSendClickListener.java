/*
 * Sends invitations to the friends selected in the fragment, and does nothing unless
 * getSelectedUsers returns a non-empty list. For the three share platforms, it formats each
 * selected friend through invite_blog1, appends invite_blog2 to form one message, and opens
 * ActivityInviteBlog with the fragment's external credentials. For contacts, it records one
 * tracking event per friend and opens an SMS compose screen addressed to all of them.
 */
package com.netease.xone.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.netease.mobidroid.DATracker;
import com.netease.xone.common.TrackingEvents;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityInviteBlog;

import app.util.AppUtils;
import db.appinfo.UserDao;

import java.util.ArrayList;

import protocol.meta.UsernameVO;

class InviteSendClickListener implements View.OnClickListener {

    final InviteFriendsFragment fragment;

    InviteSendClickListener(InviteFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getSelectedUsers returns null when nothing is selected, so both null and empty
        // selections end the click here.
        if (fragment.getSelectedUsers() == null || fragment.getSelectedUsers().size() == 0)
            return;
        ArrayList<UsernameVO> list = fragment.getSelectedUsers();
        // Types other than 1 to 4 send nothing.
        switch (fragment.inviteType) {
            // The platforms differ only in how a friend is named: type 1 uses the at-name, type 2
            // the nickname, type 3 "nickname(username)". Example: two type 2 friends give
            // invite_blog1 for the first, then invite_blog1 for the second, then invite_blog2.
            case 1: {
                String users = "";
                for (UsernameVO user : list) {
                    String str = fragment.getResources().getString(R.string.invite_blog1, user.mAtName + " ");
                    users += str;
                }
                String msg = users + fragment.getResources().getString(R.string.invite_blog2);
                ActivityInviteBlog.start(fragment.context, fragment.inviteType, msg,fragment.externalUid, fragment.externalToken);
                break;
            }
            case 2: {
                String users = "";
                for (UsernameVO user : list) {
                    String str = fragment.getResources().getString(R.string.invite_blog1, user.nickname + " ");
                    users += str;
                }
                String msg = users + fragment.getResources().getString(R.string.invite_blog2);
                ActivityInviteBlog.start(fragment.context, fragment.inviteType, msg,fragment.externalUid, fragment.externalToken);
                break;
            }
            case 3: {
                String users = "";
                for (UsernameVO user : list) {
                    String str = fragment.getResources().getString(R.string.invite_blog1, user.nickname + "(" + user.getUsername() + ") ");
                    users += str;
                }
                String msg = users + fragment.getResources().getString(R.string.invite_blog2);
                ActivityInviteBlog.start(fragment.context, fragment.inviteType, msg,fragment.externalUid, fragment.externalToken);
                break;
            }
            case 4: {
                // Each username is followed by a semicolon, so friends a and b give the URI
                // smsto:a;b; and the sms_body extra prefills the invite text.
                String number = "";
                for (UsernameVO user : list) {
                    //统计短信邀请
                    DATracker.getInstance().trackEvent(
                            TrackingEvents.INVITE_FRIEND,
                            0,
                            AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
                            AppUtils.toTrackingValue(user.getUsername()),
                            AppUtils.toTrackingValue(user.getNickname()),
                            "短信",
                            TrackingEvents.SUCCESS);
                    number += user.getUsername() + ";";
                }
                Uri uri = Uri
                        .parse("smsto:" + number);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", fragment.context.getResources().getString(R.string.invite_msg));
                fragment.context.startActivity(intent);
                break;
            }
        }
    }
}
