/*
 * Confirms the re-login that startGuestLogin offers: shows a loading dialog naming the cached
 * account and logs in with its stored type, account and password.
 */
package com.netease.xone.fragment;

import android.content.DialogInterface;

import com.netease.xone.R;
import db.appinfo.UserAccount;
import protocol.XoneService;

class AccountSwitchConfirmListener implements DialogInterface.OnClickListener {
    final LoginFragment fragment;
    final UserAccount accountInfo;

    AccountSwitchConfirmListener(LoginFragment fragment, UserAccount accountInfo){
        this.fragment = fragment;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.showLoadingDialog(fragment.getActivity(), accountInfo.nickname + fragment.getString(R.string.logining), fragment.progressCallback);
        // Storing the id lets the loading dialog's cancel and the failure callback match this
        // request.
        fragment.requestId = XoneService.getInstance().login(accountInfo.type, accountInfo.account, accountInfo.password);
    }
}
