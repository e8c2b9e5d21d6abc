package protocol.request;

import app.BaseApplication;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import util.NetworkUtils;

import com.netease.xone.common.ErrorMessages;

import protocol.XoneApi;
import protocol.XoneService;
import protocol.meta.APPSetting;

/**
 * 获取推送设置
 */
public class PushSettingRequest extends BaseRequest {

    /**
     * 269 is the request code handed to BaseRequest for this request type.
     */
    public PushSettingRequest() {
        super(269);
    }

    @Override
    public void process() {
        execute(XoneApi.getInstance().getAppSettings());
    }

    @Override
    protected void onResponse(int statusCode, Object result) {
        // Any other result falls through to the generic -58880 error below.
        if (result != null && result instanceof JsonElement) {
            JsonElement json = ((JsonElement) result).getAsJsonObject().get(
                    "config");
            // If "config" is absent, nothing is stored and the request reports -58880.
            if (json != null) {
                APPSetting setting = new Gson().fromJson(json, APPSetting.class);
                if (setting != null) {
                    BaseApplication app = BaseApplication.getInstance();
                    // Only a strictly newer server timestamp overwrites local flags. On equal
                    // timestamps nothing is written, but the setting is still posted.
                    if (setting.getTimestamp() > NetworkUtils
                            .getLastTimestamp(app)) {
                        // 服务器的timeStamp大于本地的
                        NetworkUtils.setLastTimestamp(app,
                                setting.getTimestamp());
                        NetworkUtils.setPraise(app, setting.isPraise());
                        NetworkUtils.setAtMe(app, setting.isAtMe());
                        NetworkUtils
                                .setNewComment(app, setting.isNewComment());
                        NetworkUtils.setNewFans(app, setting.isNewFans());
                        NetworkUtils.setFriendDynamic(app,
                                setting.isFriendDynamic());
                        NetworkUtils.setNewLetter(app, setting.isNewLetter());
                        // The server sends a ban flag, so it is negated to get the local "push
                        // enabled" value.
                        NetworkUtils
                                .setPushEnabled(app, !setting.isBanPush());
                        NetworkUtils.setReceiveAllComment(app,
                                setting.isReceiveAllComment());
                        NetworkUtils.setReceiveAllMessage(app,
                                setting.isReceiveAllMessage());
                        NetworkUtils.setShock(app, setting.isShock());
                        NetworkUtils.setSound(app, setting.isSound());

                    } else if (setting.getTimestamp() < NetworkUtils
                            .getLastTimestamp(app)) {
                        // 本地的timeStamp大于服务器的

                        XoneService.nextTaskId().resetAll();
                    }

                    // The parsed setting is posted whichever timestamp branch ran, including the
                    // one where local flags were left untouched.
                    postResult(4097, setting);
                    return;
                }
            }
        }

        // Reached for a null result, a non-JsonElement result, a missing "config" or a null parse.
        postError(-58880, ErrorMessages.getErrorMessage(-58880));
    }
}
