/*
 * Confirms deleting an account from the account manager list. The clicked view's tag holds the
 * nickname. A warning message is chosen, and the dialog passes the nickname and the message id to
 * its confirm and cancel listeners.
 */
package com.netease.xone.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.netease.xone.R;
import db.appinfo.UserDao;

class AccountDeleteClickListener implements View.OnClickListener {
    final AccMgrAdapter adapter;

    AccountDeleteClickListener(AccMgrAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final String nickname = (String) v.getTag();
        if (nickname == null)
            return;

        // With several accounts, only the last-login account gets a warning; with one account or
        // no cursor, the anonymous message is used; any other case stays 0, which leaves the
        // dialog text empty.
        int msgRes = 0;
        if (adapter.getCursor() != null && adapter.getCursor().getCount() > 1) {
            String lastAccount = UserDao.getLastLoginNickname();
            if (lastAccount != null && lastAccount.equals(nickname))
                msgRes = R.string.acc_delete_dlg_msg;
        } else {
            msgRes = R.string.acc_delete_anomyous_msg;
        }

        String msg = "";
        if (msgRes > 0)
            msg = adapter.owner.getString(msgRes);

        final int msgID = msgRes;
        new AlertDialog.Builder(adapter.owner.getActivity())
                .setTitle(R.string.acc_delete_dlg_tip)
                .setMessage(msg)
                .setPositiveButton(R.string.sure,
                        new AccountActionListener(this, msgID, nickname))
                .setNegativeButton(R.string.cancel,
                        new AccountDeleteCancelListener(this)).show();
    }
}
