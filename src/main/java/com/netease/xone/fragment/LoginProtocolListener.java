/*
 * Receives login results from XoneService for the login fragment. On success it closes the loading
 * dialog and posts a loop-back message carrying switchToMain. It then syncs bound accounts,
 * fetches settings, records a tracking event and finishes the activity. Failures are acted on only
 * for the fragment's current requestId.
 */
package com.netease.xone.fragment;

import android.view.View;

import app.util.AppUtils;
import com.netease.log.Logger;
import com.netease.mobidroid.DATracker;
import com.netease.xone.common.TrackingEvents;
import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.LoopBack;
import protocol.meta.User;

class LoginProtocolListener extends ProtocolCallbacks {
    final LoginFragment loginFragment;

    LoginProtocolListener(LoginFragment loginFragment){
        this.loginFragment = loginFragment;
    }

    @Override
    public void onLoginSuccess(int taskId, User user) {
        Logger.debug("FragmentLogin", "onLogin + " + user);
        loginFragment.dismissLoadingDialog();

        LoopBack loopBack = new LoopBack();
        loopBack.mType = 2;
        if (loginFragment.switchToMain) {
            // The data is true exactly when the starting intent asked to switch to main.
            loopBack.mData = new Boolean(true);
        } else {
            loopBack.mData = new Boolean(false);
        }
        XoneService.getInstance().sendLoopBack(loopBack);
        XoneService.getInstance().syncBindingAccounts(UserDao.getInstance().getCurrentAccount());
        XoneService.getInstance().fetchSettings();

        DATracker.getInstance().trackEvent(TrackingEvents.USER_LOGIN, 0, AppUtils.toTrackingValue(user.userId),
                AppUtils.toTrackingValue(UserDao.getInstance().getCurrentAccount()));
        // Finishing comes last, after the follow-up service calls have been made.
        loginFragment.getActivity().finish();
    }

    @Override
    public void onLoginFailed(int taskId, int errorCode, String errorString) {
        if (loginFragment.requestId == taskId) {
            loginFragment.dismissLoadingDialog();

            // While the nickname panel is hidden, the two listed codes open it and any other code
            // toasts the message. Once the panel is open, every failure is toasted.
            if (loginFragment.nicknameLayout.getVisibility() == View.GONE) {
                if (24834 != errorCode
                        && 24833 != errorCode) {
                    loginFragment.showToast(errorString);
                } else {
                    loginFragment.showNicknameInput();
                }
            } else {
                loginFragment.showToast(errorString);
            }
        }
    }
}
