/*
 * Sends a mobile number, new password and verification code to update the password, and reports
 * bare success. It extends KeyedRequest, so the send step is sendRequest, not process, and the
 * three fields are package-visible.
 */
package protocol.request;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class UpdateMobilePasswordRequest extends KeyedRequest {
    String mobile;
    String password;
    String code;

    public UpdateMobilePasswordRequest(String mobile, String password, String code) {
        super(ID_UPDATE_MOBILE_PASSWORD);

        this.mobile = mobile;
        this.password = password;
        this.code = code;
    }

    @Override
    void sendRequest() {
        // The three values go to the API exactly as stored; no checking happens here.
        toJsonObject(XoneApi.getInstance().updateMobilePassword(mobile, password, code));
    }

    @Override
    protected void onResponse(int seq, Object data) {
        // The response body is not inspected; the caller receives RESULT_OK with a null payload.
        postResult(AppConstants.RESULT_OK, null);
    }
}
