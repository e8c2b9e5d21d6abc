/*
 * Runs shortly after the login views are built, when the fragment was opened with an error code.
 * It first updates the stored user, then shows an error dialog whose text depends on that code.
 */
package com.netease.xone.fragment;

import android.app.AlertDialog;

import com.netease.xone.R;
import com.netease.xone.dataMgr.KeyValueCache;
import db.appinfo.UserDao;
import protocol.ErrorCodeMapper;

class ErrorDialogRunnable implements Runnable {
    final LoginFragment fragment;

    ErrorDialogRunnable(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Without the cache tag, the current user record is deleted. With the tag, only the tag is
        // removed, so the deletion is skipped this once.
        if (KeyValueCache.getInstance().get("acc_delete_tag") == null) {
            UserDao.getInstance().deleteUserById(UserDao.getInstance().getCurrentUserId());
        } else {
            KeyValueCache.getInstance().remove("acc_delete_tag");
        }

        int stringId = R.string.eccexption_acc_pw_error;
        // The locked-account code gets its own message; every other code uses the account/password
        // error text.
        if (fragment.globalErrCode == ErrorCodeMapper.CODE_ACCOUNT_LOCKED) {
            stringId = R.string.eccexption_locked;
        }

        if (fragment.getActivity() != null) {
            if (!fragment.getActivity().isFinishing()) {
                fragment.errorDialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.tip)
                .setMessage(stringId)
                .setPositiveButton(R.string.sure, new ErrorDialogOkListener(this))
                .show();
            }
        }
    }
}
