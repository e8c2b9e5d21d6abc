/*
 * Cancels the pending service request whose id the account-manager fragment stores when the dialog
 * using this callback is dismissed.
 */
package com.netease.xone.fragment;

import com.netease.xone.widget.DismissCallback;
import protocol.XoneService;

class AccountCancelListener implements DismissCallback {
    final AccountManagerFragment fragment;

    AccountCancelListener(AccountManagerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        XoneService.getInstance().cancelRequest(fragment.requestId);
    }
}
