package protocol.request;

import protocol.XoneApi;

/**
 * Sends the logout switch call; the response body is ignored.
 */
public class Logout extends BaseRequest2 {
    public Logout() {
        super(265);
    }

    @Override
    void sendRequest() {
        toJsonObject(XoneApi.getInstance().switchLogout());
    }

    @Override
    protected void onResponse(int seq, Object data) {
        postResult(4097, null);
    }
}
