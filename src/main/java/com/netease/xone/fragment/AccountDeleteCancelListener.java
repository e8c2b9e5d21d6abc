package com.netease.xone.fragment;

import android.content.DialogInterface;

/**
 * Cancel button of the delete-account dialog; the dialog closes by itself.
 */
class AccountDeleteCancelListener implements DialogInterface.OnClickListener {
    final AccountDeleteClickListener parent;

    AccountDeleteCancelListener(AccountDeleteClickListener parent) {
        this.parent = parent;
    }

    /**
     * There is nothing to do here, because pressing the button already dismisses the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
