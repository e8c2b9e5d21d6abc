/*
 * Dismiss callback for the login fragment's loading dialogs: it logs and cancels the request whose
 * id is in requestId.
 */
package com.netease.xone.fragment;

import com.netease.log.Logger;
import com.netease.xone.widget.DismissCallback;
import protocol.XoneService;

class LoginCancelListener implements DismissCallback {
    final LoginFragment fragment;

    LoginCancelListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        Logger.debug("FragmentLogin", "onCancel");
        XoneService.getInstance().cancelRequest(fragment.requestId);
    }
}
