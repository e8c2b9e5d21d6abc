/*
 * Handles the invite button: type 6 shares a fixed title, the invite message and a link through
 * QQShareHelper, whose result comes back through the fragment's onActivityResult; type 7 has the
 * fragment send its invite image; other types do nothing.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.R;
import com.netease.xone.widget.QQShareHelper;

class InviteChannelClickListener implements View.OnClickListener {

    final InviteFriendsFragment fragment;

    InviteChannelClickListener(InviteFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch(fragment.inviteType) {
	        case 6:
	        	QQShareHelper.getInstance(fragment.getActivity()).shareToQQ("玩家社区", "", fragment.getResources().getString(R.string.invite_qq_weixin_msg), "玩家社区", "http://www.games.example/");
	    		break;
    		case 7:
    			fragment.shareInviteImage();
    			break;
        }
    }
}
