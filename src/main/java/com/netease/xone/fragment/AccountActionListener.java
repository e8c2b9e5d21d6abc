/*
 * Handles a click in an account dialog for the one saved account it was built with. A positive
 * login type stores that account as the owner's pending name. It then logs in again with the user
 * record UserDao returns, or as a guest behind a loading dialog when that record is null. A login
 * type of zero or below deletes the saved user row for that account instead.
 */
package com.netease.xone.fragment;

import android.content.DialogInterface;

import com.netease.xone.R;

import db.appinfo.UserAccount;
import db.appinfo.UserDao;
import protocol.XoneService;

class AccountActionListener implements DialogInterface.OnClickListener {
    final AccountDeleteClickListener parent;

    final int loginType;

    final String loginAccount;

    AccountActionListener(AccountDeleteClickListener parent, int loginType, String loginAccount) {
        this.parent = parent;
        this.loginType = loginType;
        this.loginAccount = loginAccount;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(this.loginType > 0) {
            this.parent.adapter.owner.pendingName = this.loginAccount;
            UserAccount record = UserDao.getInstance().queryLatestUser(false);
            if(record != null) {
                this.parent.adapter.owner.login(record.type, record.account, record.password, record.nickname);
            } else {
                this.parent.adapter.owner.showLoadingDialog(this.parent.adapter.owner.getActivity(), "游客" + this.parent.adapter.owner.getString(R.string.logining), this.parent.adapter.owner.loadingListener);
                this.parent.adapter.owner.requestId = XoneService.getInstance().loginAsGuest();
            }
        } else {
            UserDao.getInstance().deleteUserById(this.loginAccount);
        }

    }
}
