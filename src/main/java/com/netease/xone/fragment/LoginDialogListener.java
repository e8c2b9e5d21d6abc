/*
 * Logs back in when the dialog is confirmed. It first remembers the current user id in the
 * fragment's pendingName, then logs in with the most recent stored account. When no account is
 * returned, it shows a loading dialog and starts a guest login whose request id goes into the
 * fragment's requestId.
 */
package com.netease.xone.fragment;

import android.content.DialogInterface;

import com.netease.xone.R;

import db.appinfo.UserAccount;
import db.appinfo.UserDao;
import protocol.XoneService;

class LoginDialogListener implements DialogInterface.OnClickListener {
    
    final LogoutClickListener owner;
    
    LoginDialogListener(LogoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String userId = UserDao.getInstance().getCurrentUserId();
        // pendingName is left untouched when no user is current.
        if (userId != null) {
            owner.fragment.pendingName = userId;
        }
        
        UserAccount account = UserDao.getInstance().queryLatestUser(false);
        if (account != null) {
            owner.fragment.login(account.type, account.account, account.password, account.nickname);
        } else {
            owner.fragment.showLoadingDialog(owner.fragment.getActivity(), "游客" + owner.fragment.getString(R.string.logining), owner.fragment.loadingListener);
            owner.fragment.requestId = XoneService.getInstance().loginAsGuest();
        }
    }

}
