package com.netease.xone.fragment;

import com.netease.mobidroid.DATracker;
import com.netease.xone.common.TrackingEvents;
import com.netease.xone.dataMgr.KeyValueCache;
import db.appinfo.UserDao;

import app.util.AppUtils;
import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.LoopBack;
import protocol.meta.User;

/**
 * Handles the account delete result for AccountManagerFragment; results with another request id
 * are ignored.
 */
class AccountDeleteListener extends ProtocolCallbacks {

    final AccountManagerFragment fragment;

    AccountDeleteListener(AccountManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginSuccess(int rId, User user) {
        if (fragment.requestId == rId) {
            fragment.dismissLoadingDialog();
            LoopBack loopBack = new LoopBack();
            // Posts a type 2 loop back with true, which sends the main screen to page 0 and resets
            // the info page.
            loopBack.mType = 2;
            loopBack.mData = new Boolean(true);
            XoneService.getInstance().sendLoopBack(loopBack);

            // The pending entry is deleted once, then cleared so it is not deleted again.
            if (null != fragment.pendingName) {
                UserDao.getInstance().deleteUserById(fragment.pendingName);
                fragment.pendingName = null;
            }

            XoneService.getInstance().syncBindingAccounts(
                    UserDao.getInstance().getCurrentAccount());
            XoneService.getInstance().fetchSettings();

            DATracker.getInstance().trackEvent(TrackingEvents.USER_LOGIN, 0,
                    AppUtils.toTrackingValue(user.userId),
                    AppUtils.toTrackingValue(UserDao.getInstance().getCurrentAccount()));
        }
        // Finishes the activity even when the request id does not match.
        fragment.getActivity().finish();
    }

    @Override
    public void onLoginFailed(int rId, int errorcode, String desc) {
        if (fragment.requestId == rId) {
            fragment.dismissLoadingDialog();
            fragment.pendingName = null;
            // These three codes get no toast; 0x6104 and 0x6105 also remove the local account and
            // set the "acc_delete_tag" cache flag.
            if (errorcode != 0x6104 && errorcode != 0x6108 && errorcode != 0x6105) {
                fragment.showToast(desc);
            }
            if ((errorcode == 0x6104 || errorcode == 0x6105) && fragment.accountName != null) {
                UserDao.getInstance().deleteUserByAccount(fragment.accountName);
                KeyValueCache.getInstance().put("acc_delete_tag",
                        new Boolean(true));
            }
        }
    }

}
