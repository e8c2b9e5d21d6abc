/*
 * Fetches the app settings, parses the response's "config" object into APPSetting and reconciles
 * it with SettingPrefs by timestamp. A server timestamp newer than the stored update time
 * overwrites the stored time and every preference below. An older one leaves the prefs alone and
 * calls XoneService.syncSettings, and an equal one changes nothing. In each of those three cases
 * the parsed setting is posted with RESULT_OK; every other outcome posts CODE_INTERNAL.
 */
package protocol.request;

import app.BaseApplication;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import app.prefs.SettingPrefs;

import com.netease.xone.common.ErrorMessages;

import protocol.XoneApi;
import protocol.XoneService;
import protocol.meta.APPSetting;
import com.netease.xone.common.AppConstants;
import com.netease.task.ErrorCodes;

/**
 * 获取推送设置
 */
public class FetchSettingsRequest extends BaseRequest {

    public FetchSettingsRequest() {
        super(ID_FETCH_SETTINGS);
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getAppSettings());
    }

    @Override
    protected void onResponse(int statusCode, Object result) {
        // A null or non-JsonElement response, a missing "config" member or a null parse all fall
        // through to the error post at the end.
        if (result != null && result instanceof JsonElement) {
            JsonElement json = ((JsonElement) result).getAsJsonObject().get(
                    "config");
            if (json != null) {
                APPSetting setting = new Gson().fromJson(json, APPSetting.class);
                if (setting != null) {
                    BaseApplication app = BaseApplication.getInstance();
                    // For example, a server timestamp of 200 against a stored 100 copies all
                    // twelve values into SettingPrefs. A server timestamp of 100 against a stored
                    // 200 calls syncSettings and writes nothing.
                    if (setting.getTimestamp() > SettingPrefs
                            .getUpdateTime(app)) {
                        // 服务器的timeStamp大于本地的
                        SettingPrefs.setUpdateTime(app,
                                setting.getTimestamp());
                        SettingPrefs.setNewPraiseOn(app, setting.isPraise());
                        SettingPrefs.setAtmeOn(app, setting.isAtMe());
                        SettingPrefs
                                .setNewCommentOn(app, setting.isNewComment());
                        SettingPrefs.setNewFansOn(app, setting.isNewFans());
                        SettingPrefs.setNewFriendDynamicOn(app,
                                setting.isFriendDynamic());
                        SettingPrefs.setNewMessageOn(app, setting.isNewLetter());
                        // Push is stored inverted: isBanPush() true turns push off.
                        SettingPrefs
                                .setPushOn(app, !setting.isBanPush());
                        SettingPrefs.setReceiveAllComment(app,
                                setting.isReceiveAllComment());
                        SettingPrefs.setReceiveAllMessage(app,
                                setting.isReceiveAllMessage());
                        SettingPrefs.setShockOn(app, setting.isShock());
                        SettingPrefs.setSoundOn(app, setting.isSound());

                    } else if (setting.getTimestamp() < SettingPrefs
                            .getUpdateTime(app)) {
                        // 本地的timeStamp大于服务器的

                        XoneService.getInstance().syncSettings();
                    }

                    // The return skips the error post below. It is reached whether the timestamps
                    // differed or matched.
                    postResult(AppConstants.RESULT_OK, setting);
                    return;
                }
            }
        }

        // The error text comes from ErrorMessages for the same internal code that is posted.
        postError(ErrorCodes.CODE_INTERNAL, ErrorMessages.getErrorMessage(ErrorCodes.CODE_INTERNAL));
    }
}
