/*
 * Confirms logout with a dialog whose message depends on the fragment's account cursor. More than
 * one row picks the multi-account message, and a null cursor or one with a single row or none
 * picks the anonymous message. "Sure" goes to LoginDialogListener.
 */
package com.netease.xone.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.netease.xone.R;

class LogoutClickListener implements View.OnClickListener {

    final AccountManagerFragment fragment;

    LogoutClickListener(AccountManagerFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        int stringId;
        if (fragment.cursor == null) {
            stringId = R.string.acc_logout_anomyous_msg;
        } else if (fragment.cursor.getCount() > 1) {
            stringId = R.string.acc_logout_dlg_msg;
        } else {
            stringId = R.string.acc_logout_anomyous_msg;
        }

        new AlertDialog.Builder(fragment.getActivity())
            .setTitle(R.string.acc_logout_dlg_tip)
            .setMessage(stringId)
            .setPositiveButton(R.string.sure, new LoginDialogListener(this))
            .setNegativeButton(R.string.cancel, new EmptyDialogClickListener(this))
            .show();
    }
}
