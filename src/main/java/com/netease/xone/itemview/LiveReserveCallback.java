/*
 * Handles XoneService responses to live reminder requests for one LiveItemView. A response whose
 * id equals pendingRequestId clears that id, closes the progress dialog and applies the outcome.
 * An error is shown as a toast; a success sets the check box, stores the reserved flag and updates
 * the current user's reserved list. Any other response only updates the check box, and only when
 * its infoId and resId match the item.
 */
package com.netease.xone.itemview;

import android.text.TextUtils;
import android.widget.Toast;

import app.util.MethodTrace;

import com.netease.log.Logger;
import com.netease.framework.util.AlertDialogHelper;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;

import app.prefs.SettingPrefs;

import db.appinfo.AppInfoStore;
import db.appinfo.UserDao;

import java.util.ArrayList;
import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.meta.AppInfo;
import protocol.request.ActionResult;

class LiveReserveCallback extends ProtocolCallbacks {
    final LiveItemView liveItem;

    LiveReserveCallback(LiveItemView liveItem) {
        this.liveItem = liveItem;
    }

    @Override
    public void onEventAt(int reqID, int resId, String message) {
        if (liveItem.pendingRequestId == reqID) {
            liveItem.pendingRequestId = -1;
            if (liveItem.alertDialog != null) {
                liveItem.alertDialog.dismiss();
                liveItem.alertDialog = null;
            }
            Toast.makeText(XoneApp.getInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLiveInfoLoaded(int reqID, Object o) {
        // The cast comes before the id check, so every response passed here must be an
        // ActionResult.
        ActionResult r = (ActionResult) o;
        if (liveItem.pendingRequestId == reqID) {
            liveItem.pendingRequestId = -1;
            if (liveItem.alertDialog != null) {
                liveItem.alertDialog.dismiss();
                liveItem.alertDialog = null;
            }

            if (liveItem.checkBox != null) {
                Logger.log(LiveItemView.TAG, MethodTrace.getCurrentMethodName()
                                + " before isChecked=" + liveItem.checkBox.isChecked() + " infoId=" + liveItem.infoId);
                // The check box takes the server's flag, not the value that was requested.
                liveItem.checkBox.setChecked(r.flag);
                Logger.log(LiveItemView.TAG, MethodTrace.getCurrentMethodName()
                                + " after isChecked=" + liveItem.checkBox.isChecked() + " infoId=" + liveItem.infoId);
            }
            // The first-reservation notice appears at most once, because the preference is turned
            // off before the dialog is shown.
            if (SettingPrefs.isFirstLive(liveItem.context) && liveItem.checkBox.isChecked()) {
                SettingPrefs.setFirstLive(liveItem.context, false);
                AlertDialogHelper.show(
                        liveItem.context,
                        R.string.info_live_alert_first_title,
                        R.string.info_live_alert_first_message,
                        -1,
                        R.string.welcome_ok);
            }
            AppInfoStore.updateReservedLiveBoth(this.liveItem.infoId, r.flag);
            String cur_userid = UserDao.getInstance().getCurrentUserId();
            if (r.flag) {
                if (!TextUtils.isEmpty(cur_userid)) {
                    // Nothing is inserted when the info is not found in the store.
                    AppInfo ai = AppInfoStore.getInfo(liveItem.infoId);
                    if (ai != null) {
                        ai.reservedLive = true;
                        List<AppInfo> reservedInfos = new ArrayList<AppInfo>();
                        reservedInfos.add(ai);
                        // Deleting before inserting keeps a single entry for this info in group 13
                        // for the current user; the user id must parse as a long.
                        AppInfoStore.deleteByGroupSortAndInfoId(13L, Long.valueOf(cur_userid),
                                this.liveItem.infoId);
                        AppInfoStore.insertInfos(13L, Long.valueOf(cur_userid), reservedInfos);
                    }
                }
            } else {
                // With no logged-in user, only the stored reserved flag is updated.
                if (!TextUtils.isEmpty(cur_userid)) {
                    AppInfoStore.deleteByGroupSortAndInfoId(13L, Long.valueOf(cur_userid),
                            this.liveItem.infoId);
                }
            }
        } else {
            // Matches a response for the same live by its ids, which covers requests whose id
            // renderLive has already cleared.
            if (liveItem.infoId != null && liveItem.infoId.equals(r.infoId) && liveItem.resId != null
                    && liveItem.resId.equals(r.resId)) {
                if (liveItem.checkBox != null) {
                    liveItem.checkBox.setChecked(r.flag);
                }
            }
        }
    }

}
