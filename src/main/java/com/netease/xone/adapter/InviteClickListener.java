/*
 * Click handler for one UsernameVO that picks an invite path from the user's type. Types 1 to 3
 * open ActivityInviteBlog with text prefilled from the user's name, type 4 records a tracking
 * event and opens the SMS composer, and any other type does nothing. The owner adapter's context
 * and invite data are read when the click happens, not when the listener is built.
 */
package com.netease.xone.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.netease.mobidroid.DATracker;
import com.netease.xone.common.TrackingEvents;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityInviteBlog;

import app.util.AppUtils;
import db.appinfo.UserDao;
import protocol.meta.UsernameVO;

class InviteClickListener implements OnClickListener {
    final FriendsAdapter owner;
    final UsernameVO user;
    
    InviteClickListener(final FriendsAdapter owner,
            final UsernameVO user) {
        this.owner = owner;
        this.user = user;
    }
    
    @Override
    public void onClick(final View v) {
        
        // Each prefilled text ends with a space. For type 3, a nickname Nick with username nick01
        // gives "Nick(nick01) ".
        switch(this.user.type) {
        
        case 1: {
            ActivityInviteBlog.start(owner.context, this.user.type, this.user.mAtName + " ", owner.inviteData, owner.inviteExtra);
            break;
        }
        
        case 2: {
            ActivityInviteBlog.start(owner.context, this.user.type, this.user.nickname + " ", owner.inviteData, owner.inviteExtra);
            break;
        }
            
            case 3: {
                ActivityInviteBlog.start(owner.context, this.user.type, this.user.nickname + "(" + this.user.getUsername() + ") ", owner.inviteData, owner.inviteExtra);
                break;
            }
            
            case 4: {
                DATracker.getInstance().trackEvent(TrackingEvents.INVITE_FRIEND, 
                        0, 
                        AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
                        AppUtils.toTrackingValue(this.user.getUsername()), 
                        AppUtils.toTrackingValue(this.user.getNickname()), 
                        "短信", 
                        TrackingEvents.SUCCESS);
                
                // The username becomes the SMS recipient, and the invite text from resources goes
                // into the sms_body extra.
                Uri uri = Uri.parse( "smsto:" + this.user.getUsername());
                Intent intent = new Intent( Intent.ACTION_SENDTO, uri );
                intent.putExtra("sms_body", owner.context.getResources().getString(R.string.invite_msg) );
                owner.context.startActivity(intent);
                break;
            }

            default:
                break;
        }
    }
};
