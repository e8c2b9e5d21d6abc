/*
 * Asks the server for a mobile verification code of the given type for a phone number. It posts
 * the returned code string, or an internal error when no JSON result arrives.
 */
package protocol.request;

import com.google.gson.JsonElement;

import com.netease.xone.common.ErrorMessages;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;
import com.netease.task.ErrorCodes;

/**
 * 获取手机验证码
 */
public class MobileCodeRequest extends KeyedRequest {
    String phoneNumber;

    int type;

    public MobileCodeRequest(int type, String phone) {
        super(ID_MOBILE_CODE);
        this.type = type;
        this.phoneNumber = phone;
    }

    /**
     * Overrides KeyedRequest's sendRequest hook, whereas the BaseRequest subclasses here override
     * process.
     */
    @Override
    void sendRequest() {
        toJsonObject(XoneApi.getInstance().getMobileCode(type, phoneNumber));
    }

    @Override
    protected void onResponse(int statusCode, Object result) {
        if (result != null && result instanceof JsonElement) {
            String mobileCode = ((JsonElement) result).getAsJsonObject()
                    .get("mobileCode").getAsString();
            postResult(AppConstants.RESULT_OK, mobileCode);
        } else {
            // Any null or non-JSON result becomes a CODE_INTERNAL error with its matching message.
            postError(ErrorCodes.CODE_INTERNAL, ErrorMessages.getErrorMessage(ErrorCodes.CODE_INTERNAL));
        }
    }
}
