/*
 * Sends the switch-logout call through XoneApi and posts RESULT_OK with no data for any response,
 * ignoring its payload.
 */
package protocol.request;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class Logout extends KeyedRequest {
    public Logout() {
        super(ID_SWITCH_LOGOUT);
    }

    @Override
    void sendRequest() {
        toJsonObject(XoneApi.getInstance().switchLogout());
    }

    @Override
    protected void onResponse(int seq, Object data) {
        postResult(AppConstants.RESULT_OK, null);
    }
}
