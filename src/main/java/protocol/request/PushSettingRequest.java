package protocol.request;

import app.BaseApplication;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import app.prefs.NetworkUtils;

import com.netease.xone.common.ErrorMessages;

import protocol.XoneApi;
import protocol.XoneService;
import protocol.meta.APPSetting;
import com.netease.xone.common.AppConstants;
import com.netease.task.ErrorCodes;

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
        toJsonObject(XoneApi.getInstance().getAppSettings());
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
                            .getUpdateTime(app)) {
                        // 服务器的timeStamp大于本地的
                        NetworkUtils.setUpdateTime(app,
                                setting.getTimestamp());
                        NetworkUtils.setNewPraiseOn(app, setting.isPraise());
                        NetworkUtils.setAtmeOn(app, setting.isAtMe());
                        NetworkUtils
                                .setNewCommentOn(app, setting.isNewComment());
                        NetworkUtils.setNewFansOn(app, setting.isNewFans());
                        NetworkUtils.setNewFriendDynamicOn(app,
                                setting.isFriendDynamic());
                        NetworkUtils.setNewMessageOn(app, setting.isNewLetter());
                        // The server sends a ban flag, so it is negated to get the local "push
                        // enabled" value.
                        NetworkUtils
                                .setPushOn(app, !setting.isBanPush());
                        NetworkUtils.setReceiveAllComment(app,
                                setting.isReceiveAllComment());
                        NetworkUtils.setReceiveAllMessage(app,
                                setting.isReceiveAllMessage());
                        NetworkUtils.setShockOn(app, setting.isShock());
                        NetworkUtils.setSoundOn(app, setting.isSound());

                    } else if (setting.getTimestamp() < NetworkUtils
                            .getUpdateTime(app)) {
                        // 本地的timeStamp大于服务器的

                        XoneService.getInstance().syncSettings();
                    }

                    // The parsed setting is posted whichever timestamp branch ran, including the
                    // one where local flags were left untouched.
                    postResult(AppConstants.RESULT_OK, setting);
                    return;
                }
            }
        }

        // Reached for a null result, a non-JsonElement result, a missing "config" or a null parse.
        postError(ErrorCodes.CODE_INTERNAL, ErrorMessages.getErrorMessage(ErrorCodes.CODE_INTERNAL));
    }
}
